/* Part of the stand-in server: the endpoints of the home area (prices, coupons, start-up prompts, the version file). */
package courier.server;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static courier.server.Store.map;

public class HomeRoutes {
    /** The price rule: each destination costs BASE_PRICE within BASE_KM of the sender, PER_KM for each km begun beyond. */
    public static final double BASE_PRICE = 8, BASE_KM = 3, PER_KM = 2, URGENT = 3;
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1\\d{10}|0\\d{2,3}-?\\d{7,8})(?!\\d)");
    private static final Pattern LABEL = Pattern.compile("(收件人|收货人|联系人|姓名|联系电话|手机号码|手机号|手机|电话|详细地址|所在地区|收货地址|地址)\\s*[:：]?");
    private static final Pattern PLACE_WORD = Pattern.compile("[省市区县镇乡村路街道巷号楼栋幢单元室苑里]|小区|大厦|公寓|广场|社区");
    /** The ad picture (a 1x1 PNG). */
    private static final String AD_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private final StubServer s;
    /** Surcharge tables of order/GetPriceIncrease (id, name, money). */
    private final List<Map<String, Object>> cheliang = Arrays.asList(map("che_id", 1, "chename", "电动车", "jiajia", 0),
            map("che_id", 2, "chename", "小轿车", "jiajia", 10));
    private final List<Map<String, Object>> insured = Arrays.asList(map("insured_id", 1, "insured_name", "不保价", "insured_money", 0),
            map("insured_id", 2, "insured_name", "保价500元", "insured_money", 3));
    private final List<Map<String, Object>> weight = Arrays.asList(map("weight_id", 1, "weight_name", "5公斤以内", "weight_money", 0),
            map("weight_id", 2, "weight_name", "5-10公斤", "weight_money", 5));
    private final List<Map<String, Object>> gratuity = Arrays.asList(map("gratuity_id", 1, "gratuity_name", "不加小费", "gratuity_money", 0),
            map("gratuity_id", 2, "gratuity_name", "小费5元", "gratuity_money", 5), map("gratuity_id", 3, "gratuity_name", "小费10元", "gratuity_money", 10));
    /** The release the version file offers (not forced); the app offers an update when it differs from its own version. */
    public String version = "1.0";
    private final Set<String> welfareGranted = new HashSet<>();
    private final Set<String> adShown = new HashSet<>();

    HomeRoutes(StubServer s) {
        this.s = s;
        final Store st = s.store;
        try {
            // Unlike a real release file, this update is 64 KiB of random bytes, so Android's
            // installer cannot parse a downloaded copy as a package.
            byte[] apk = new byte[64 * 1024];
            st.random.nextBytes(apk);
            Files.write(new File(s.dir, "app.apk").toPath(), apk);
            Files.write(new File(s.dir, "ad.png").toPath(), Base64.getDecoder().decode(AD_PNG));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // a static file, not an API reply, yet the app reads it as BaseRespons<Version>: it holds {code, msg, data}
        s.routes.put("/android-ybsd.json", c -> map("code", StubServer.OK, "msg", "成功", "data",
                map("status", 0, "version", version, "detail", "修复已知问题", "url", c.baseUrl() + "/app.apk")));
        s.routes.put("order/GetMoneyStandard", c -> standards());
        s.routes.put("order/GetDefaultStandard", c -> standards());
        s.routes.put("order/GetPriceIncrease", c -> map("cheliang", cheliang, "insured", insured, "weight", weight,
                "gratuity", gratuity, "jiaji", URGENT));
        s.routes.put("order/GetMoney", c -> map("money", String.format("%.2f", price(c)), "distance", distance(c),
                "weather", 0, "peak", 0, "festival", 0, "canUserCoupon", true));
        s.routes.put("order/GetCoupon", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cp : coupons(c.memberId()))
                out.add(map("member_coupon_id", cp.get("coupon_id"), "coupon_id", cp.get("coupon_id"), "coupon_type", cp.get("coupon_type"),
                        "discount", cp.get("discount"), "limit_money", cp.get("limit_money")));
            return out;
        });
        s.routes.put("order/getnewcoupon", c -> {
            String mid = c.memberId();
            if (welfareGranted.add(mid)) {
                long now = System.currentTimeMillis() / 1000;
                st.coupons.add(map("coupon_id", st.nextId(), "member_id", mid, "coupon_name", "新人满减券", "coupon_type", 1,
                        "discount", "5", "limit_money", "20.00", "start_time", now, "end_time", now + 30 * 86400, "status", 0, "welfare", true));
                st.coupons.add(map("coupon_id", st.nextId(), "member_id", mid, "coupon_name", "新人八折券", "coupon_type", 2,
                        "discount", "0.8", "limit_money", "0.00", "start_time", now, "end_time", now + 30 * 86400, "status", 0, "welfare", true));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cp : st.coupons)
                if (mid.equals(cp.get("member_id")) && Boolean.TRUE.equals(cp.get("welfare"))) {
                    Map<String, Object> w = map("send_num", 1);
                    for (String k : new String[]{"start_time", "end_time", "coupon_name", "coupon_type", "discount", "limit_money"}) w.put(k, cp.get(k));
                    out.add(w);
                }
            return out;
        });
        s.routes.put("memcenter/getAds", c -> map("ads", adShown.add(c.memberId()) ? c.baseUrl() + "/ad.png" : ""));
        s.routes.put("memcenter/getAddressInfo", c -> recognise(c.required("text", "请粘贴正确的信息")));
        // an order neither paid, nor to be paid on delivery, nor cancelled
        s.routes.put("order/CheckUnpayOrder", c -> latest(c, o -> !paid(o) && !o.containsKey("cash_on_delivery")
                && !Integer.valueOf(OrderRoutes.CANCELLED).equals(o.get("order_status"))));
        // a paid order delivered and not yet rated
        s.routes.put("order/CheckComment", c -> latest(c, o -> paid(o) && Integer.valueOf(OrderRoutes.DONE).equals(o.get("order_status"))));
        s.routes.put("order/unfinish", c -> {
            String mid = c.memberId();
            int n = 0;
            for (Map<String, Object> o : st.orders)
                if (mid.equals(o.get("member_id")) && !Arrays.asList(OrderRoutes.DONE, OrderRoutes.EVALUATED, OrderRoutes.CANCELLED).contains(o.get("order_status"))) n++;
            return map("unfinish", n);
        });
        s.routes.put("xieyilist", c -> Arrays.asList(map("title", "注册协议", "url", c.baseUrl() + "/static/app/web/agreement-wm.html"),
                map("title", "充值协议", "url", c.baseUrl() + "/static/view/agreement/rechargeprotocol.html")));
        s.routes.put("salesman", c -> {
            Map<String, Object> m = st.members.get(c.param("member_id"));
            if (m == null) throw new StubServer.ApiError("推荐人不存在");
            return map("site_id", c.param("site_id"), "member_id", m.get("member_id"), "member_name", m.get("member_name"),
                    "type", c.intParam("type", 0) == 1 ? "rider" : "merchant");
        });
    }

    private List<Map<String, Object>> standards() {
        return Arrays.asList(map("is_default", "1", "is_night", "0", "template_name", "标准计价", "start_time", "00:00", "end_time", "23:59",
                "has_step", "1", "has_rate", "0", "fee2", fmt(PER_KM), "rider_template_id", "1", "has_bad_weather", "0", "fee3", "0",
                "dist1", Arrays.asList(fmt(BASE_KM)), "fee1", Arrays.asList(fmt(BASE_PRICE))));
    }

    /** Kilometres from the sender (f_lat, f_lng) to each destination of positions, great-circle, 2 decimals. */
    private List<Double> legs(StubServer.Call c) throws StubServer.ApiError {
        double lat = num(c.required("f_lat", "请选择发货地址")), lng = num(c.param("f_lng"));
        List<Double> out = new ArrayList<>();
        for (Object p : new Gson().fromJson(c.required("positions", "请选择收货地址"), List.class)) {
            Map<?, ?> row = (Map<?, ?>) p;
            if (row.get("s_lat") == null || row.get("s_lng") == null) throw new StubServer.ApiError("请选择收货地址");
            double la = num(row.get("s_lat")), ln = num(row.get("s_lng"));
            double h = Math.pow(Math.sin(Math.toRadians(la - lat) / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.pow(Math.sin(Math.toRadians(ln - lng) / 2), 2);
            out.add(Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0);
        }
        return out;
    }

    private double distance(StubServer.Call c) throws StubServer.ApiError {
        double d = 0;
        for (double leg : legs(c)) d += leg;
        return Math.round(d * 100) / 100.0;
    }

    /**
     * The price of an order form (the order/GetMoney or order/SubOrder parameters): per destination the distance fee,
     * urgent fee, vehicle, weight and insurance; once the tip; less the member's coupon when member_coupon_id names one.
     */
    public double price(StubServer.Call c) throws StubServer.ApiError {
        List<Double> legs = legs(c);
        double money = money(gratuity, "gratuity_id", "gratuity_money", c);
        for (double d : legs)
            money += BASE_PRICE + Math.max(0, Math.ceil(d - BASE_KM)) * PER_KM + ("1".equals(c.param("jiaji")) ? URGENT : 0)
                    + money(cheliang, "che_id", "jiajia", c)
                    + money(weight, "weight_id", "weight_money", c) + money(insured, "insured_id", "insured_money", c);
        for (Map<String, Object> cp : coupons(c.memberId()))
            if (String.valueOf(cp.get("coupon_id")).equals(c.param("member_coupon_id")) && money >= num(cp.get("limit_money")))
                money = "1".equals(String.valueOf(cp.get("coupon_type"))) ? money - num(cp.get("discount")) : money * num(cp.get("discount"));
        return Math.round(money * 100) / 100.0;
    }

    /** The member's unused coupons valid now. */
    private List<Map<String, Object>> coupons(String memberId) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cp : s.store.coupons)
            if (memberId.equals(cp.get("member_id")) && "0".equals(String.valueOf(cp.getOrDefault("status", 0)))
                    && num(cp.getOrDefault("start_time", 0)) <= now && (num(cp.getOrDefault("end_time", 0)) == 0 || num(cp.get("end_time")) >= now))
                out.add(cp);
        return out;
    }

    /** The money of the table row that the request names by idKey (0 when it names none). */
    private static double money(List<Map<String, Object>> table, String idKey, String moneyKey, StubServer.Call c) throws StubServer.ApiError {
        if (c.param(idKey).isEmpty()) return 0;
        for (Map<String, Object> row : table) if (row.get(idKey).toString().equals(c.param(idKey))) return num(row.get(moneyKey));
        throw new StubServer.ApiError("参数错误");
    }

    /** ToEvaluate for the member's latest order (at addr_id unless it is "0") that matches. */
    private Map<String, Object> latest(StubServer.Call c, Predicate<Map<String, Object>> match) throws StubServer.ApiError {
        String mid = c.memberId(), addr = c.param("addr_id");
        Map<String, Object> found = null;
        for (Map<String, Object> o : s.store.orders)
            if (mid.equals(o.get("member_id")) && (addr.isEmpty() || addr.equals("0") || addr.equals(String.valueOf(o.get("addr_id")))) && match.test(o))
                found = o;
        return map("check_comment", found == null ? 0 : 1, "order_id", found == null ? 0 : found.get("order_id"));
    }

    /** Splits a pasted address text into name, phone and address, and finds the address in the places table. */
    private Map<String, Object> recognise(String text) throws StubServer.ApiError {
        Matcher pm = PHONE.matcher(text);
        String phone = pm.find() ? pm.group(1).replace("-", "") : "";
        String rest = LABEL.matcher(PHONE.matcher(text).replaceAll(" ")).replaceAll(" ");
        String name = "";
        StringBuilder addr = new StringBuilder();
        for (String part : rest.split("[\\s,，;；:：、/|]+")) {
            if (part.isEmpty()) continue;
            if (PLACE_WORD.matcher(part).find() || part.length() > 6) addr.append(part);
            else if (name.isEmpty()) name = part;
        }
        if (addr.length() == 0) throw new StubServer.ApiError("未识别到地址");
        String address = addr.toString(), detail = address, mapAddr = address, lat = "", lng = "";
        int cityId = 0;
        for (PoiItem p : Places.search("", null)) { // every place: the first whose name or street address the text holds
            String key = address.contains(p.getTitle()) ? p.getTitle() : address.contains(p.getSnippet()) ? p.getSnippet() : null;
            if (key == null) continue;
            detail = address.substring(address.indexOf(key) + key.length());
            mapAddr = p.getTitle();
            lat = String.valueOf(p.getLatLonPoint().getLatitude());
            lng = String.valueOf(p.getLatLonPoint().getLongitude());
            for (Map<String, Object> city : s.addresses.cities) if (p.getCityName().equals(city.get("city_name"))) cityId = (Integer) city.get("city_id");
            break;
        }
        return map("s_name", name, "mobile", phone, "s_addr", detail.isEmpty() ? address : detail, "s_map_addr", mapAddr,
                "city_id", cityId, "lat", lat, "lng", lng);
    }

    private static boolean paid(Map<String, Object> o) {
        return Integer.valueOf(1).equals(o.get("payment_status"));
    }

    private static double num(Object v) {
        return Double.parseDouble(String.valueOf(v).trim());
    }

    private static String fmt(double v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }
}
