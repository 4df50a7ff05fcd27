/* Part of the stand-in server: the endpoints of the order area (orders, their payment, tracking and comments). */
package courier.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;

public class OrderRoutes {
    /** order_status codes as the app reads them; "status" holds the state's name. */
    public static final int PLACED = 7, TAKEN = 1, DELIVERING = 2, DONE = 3, EVALUATED = 4, CANCELLED = 8;
    /** The comment tags riders can be given (order/GetTag). */
    public static final List<Map<String, Object>> TAGS = Arrays.asList(map("tag_id", 1, "tag", "准时送达"),
            map("tag_id", 2, "tag", "态度很好"), map("tag_id", 3, "tag", "货物完好"), map("tag_id", 4, "tag", "穿着整洁"));
    private final StubServer s;

    OrderRoutes(StubServer s) {
        this.s = s;
        s.routes.put("order/SubOrder", c -> map("order_id", Collections.singletonList(createOrder(c).get("order_id")),
                "check_addr", s.addresses.saved(c.memberId(), c.param("addr_id")) == null ? 0 : 1));
        s.routes.put("memcenter/UnfinishOrder", c -> list(c, PLACED));
        s.routes.put("memcenter/TakeOrder", c -> list(c, TAKEN, DELIVERING));
        s.routes.put("memcenter/FinishOrder", c -> list(c, DONE, EVALUATED));
        s.routes.put("memcenter/CancelOrder", c -> list(c, CANCELLED));
        s.routes.put("memcenter/UnpayOrder", c -> list(c, -DONE));
        s.routes.put("order/OrderInfo", c -> {
            Map<String, Object> o = map();
            o.putAll(order(c));
            String goods = String.valueOf(o.get("goods_type"));
            o.put("goods_type", goods.isEmpty() ? new ArrayList<>() : Arrays.asList(goods.split(",")));
            o.put("mobile", o.get("rid_mobile"));
            return o;
        });
        s.routes.put("payment/BalancePay", c -> {
            Map<String, Object> o = unpaid(c), m = c.member();
            double cash = Double.parseDouble(String.valueOf(m.get("cash_money"))), amount = amount(o);
            if (cash < amount && !Integer.valueOf(1).equals(m.get("allow_credit"))) throw new StubServer.ApiError("余额不足");
            m.put("cash_money", String.format("%.2f", cash - amount));
            s.store.balanceLogs.add(map("member_id", m.get("member_id"), "log_type", 0, "amount", o.get("order_amount"), "create_time", now()));
            o.put("payment_status", 1);
            o.put("payment_class_name", "余额支付");
            o.put("pay_time", now());
            state(o, (Integer) o.get("order_status"));
            return map();
        });
        s.routes.put("payment/cashPay", c -> {
            Map<String, Object> o = unpaid(c);
            if (!is(o, PLACED)) throw new StubServer.ApiError("订单状态错误");
            o.put("cash_on_delivery", 1);
            return map();
        });
        s.routes.put("payment/WxPay", c -> {
            Map<String, Object> o = unpaid(c);
            o.put("prepay_id", "wx" + o.get("order_id") + now());
            // The appid and partnerid are fixed values and the sign is random hex here, whereas
            // WeChat Pay expects a sign computed over these fields with the merchant key and
            // refuses a payment request whose sign does not match.
            return map("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", o.get("prepay_id"),
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(s.store.random.nextLong()),
                    "timestamp", String.valueOf(now()), "sign", Long.toHexString(s.store.random.nextLong()));
        });
        s.routes.put("payment/AliPay", c -> {
            Map<String, Object> o = unpaid(c);
            o.put("prepay_id", "ali" + o.get("order_id") + now());
            // The order string holds only out_trade_no, subject and total_amount and carries no
            // signature, whereas the Alipay app SDK expects an order string signed by the
            // merchant, with app_id, method, sign and sign_type among its fields.
            return map("ret", "out_trade_no=" + o.get("prepay_id") + "&subject=" + c.param("subject") + "&total_amount=" + o.get("order_amount"));
        });
        s.routes.put("payment/QueryOrder", c -> map("payment_status", order(c).get("payment_status")));
        s.routes.put("payment/geTrefundRate", c -> {
            Map<String, Object> o = cancellable(c);
            double back = refund(o);
            return map("alertstr", !paid(o) ? "确定取消该订单吗？" : back < amount(o)
                    ? String.format("骑士已接单，取消将扣除订单金额的20%%，退款¥%.2f，确定取消吗？", back)
                    : String.format("取消后订单金额¥%.2f将全额退回，确定取消吗？", back), "refund_type", back < amount(o) ? "2" : "1");
        });
        s.routes.put("payment/refund", c -> {
            Map<String, Object> o = cancellable(c);
            if (paid(o)) {
                o.put("refund_money", String.format("%.2f", refund(o)));
                if ("余额支付".equals(o.get("payment_class_name"))) {
                    Map<String, Object> m = c.member();
                    m.put("cash_money", String.format("%.2f", Double.parseDouble(String.valueOf(m.get("cash_money"))) + refund(o)));
                }
            }
            coupon(o, 1, 0);
            state(o, CANCELLED);
            return map();
        });
        s.routes.put("order/CancelOrder", c -> {
            Map<String, Object> o = unpaid(c);
            if (!is(o, PLACED)) throw new StubServer.ApiError("订单已被骑士接单");
            coupon(o, 1, 0);
            state(o, CANCELLED);
            return map();
        });
        s.routes.put("memcenter/DelOrder", c -> {
            Map<String, Object> o = order(c);
            if (!is(o, EVALUATED, CANCELLED)) throw new StubServer.ApiError("订单未完成，不能删除");
            s.store.orders.remove(o);
            return map();
        });
        s.routes.put("order/PressRider", c -> {
            Map<String, Object> o = order(c);
            if (!is(o, TAKEN, DELIVERING) || !c.param("rider_id").equals(String.valueOf(o.get("rider_id"))))
                throw new StubServer.ApiError("订单不在配送中");
            o.put("press_num", (Integer) o.getOrDefault("press_num", 0) + 1);
            return map();
        });
        s.routes.put("order/GetTrace", c -> {
            Map<String, Object> o = order(c);
            List<Map<String, Object>> trace = trace(o);
            if (trace.isEmpty()) throw new StubServer.ApiError("骑士还未接单");
            Map<String, Object> at = trace.get(trace.size() - 1), t = map();
            for (String k : new String[]{"order_id", "f_lng", "f_lat", "s_lng", "s_lat", "shipping_time", "receive_time", "estimated_time",
                    "rider_id", "rid_nickname", "rid_mobile", "rid_score", "rid_head", "order_status"}) t.put(k, o.get(k));
            t.put("current_lat", at.get("lat"));
            t.put("current_lng", at.get("lng"));
            return t;
        });
        s.routes.put("order/SendTimeList", c -> {
            Map<String, Object> o = order(c), t = map();
            for (String k : new String[]{"create_time", "receive_time", "shipping_time", "ok_time"}) t.put(k, o.getOrDefault(k, 0));
            return t;
        });
        s.routes.put("order/GetTag", c -> {
            c.member();
            return TAGS;
        });
        s.routes.put("order/GetCommentRide", c -> {
            Map<String, Object> o = order(c);
            return map("rid_head", o.get("rid_head"), "rid_nickname", o.get("rid_nickname"), "mobile", o.get("rid_mobile"),
                    "member_id", Integer.valueOf((String) o.get("member_id")), "order_id", o.get("order_id"));
        });
        s.routes.put("order/CommentOrder", c -> {
            Map<String, Object> o = order(c);
            if (!is(o, DONE) || !paid(o)) throw new StubServer.ApiError("该订单不能评价");
            int score = (int) Double.parseDouble(c.required("order_score", "请为骑士评分"));
            if (score < 10 || score > 50) throw new StubServer.ApiError("请为骑士评分");
            for (String id : c.param("tag_id").split(","))
                if (!id.isEmpty() && TAGS.stream().noneMatch(t -> id.equals(String.valueOf(t.get("tag_id"))))) throw new StubServer.ApiError("标签不存在");
            o.put("comment", map("content", c.param("content"), "comment_imgs", c.param("comment_imgs"), "tag_id", c.param("tag_id"),
                    "order_score", score, "create_time", now()));
            state(o, EVALUATED);
            return map();
        });
    }

    /** Places an order from the order/SubOrder form: the submitted fields under their own names plus the order's state. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> createOrder(StubServer.Call c) throws StubServer.ApiError {
        String memberId = c.memberId();
        c.required("f_map_addr", "请选择发货地址");
        double amount = s.home.price(c);
        List<Map<String, Object>> positions = new Gson().fromJson(c.param("positions"), List.class);
        Map<String, Object> o = map();
        o.putAll(c.params);
        o.remove("token");
        for (String k : new String[]{"s_address", "s_name", "s_mobile", "s_lat", "s_lng", "s_map_addr"})
            o.put(k, positions.get(0).get(k) == null ? "" : String.valueOf(positions.get(0).get(k)));
        o.put("order_id", s.store.nextId());
        o.put("member_id", memberId);
        o.put("order_amount", String.format("%.2f", amount));
        o.put("order_type", c.intParam("order_type", 0));
        o.put("meet_time", c.intParam("meet_time", 0));
        o.put("create_time", now());
        o.put("payment_status", 0);
        o.put("payment_class_name", "未付款");
        o.put("trace", new ArrayList<Map<String, Object>>());
        state(o, PLACED);
        coupon(o, 0, 1);
        s.store.orders.add(o);
        return o;
    }

    /**
     * The rider side, which the app lacks: moves the order to its next state. Placed (paid or cash on delivery) →
     * taken by a rider (trace starts near the pickup) → delivering (picked up, trace towards the receiver) → done.
     */
    public Map<String, Object> advance(int orderId) {
        Map<String, Object> o = null;
        for (Map<String, Object> x : s.store.orders) if (x.get("order_id").equals(orderId)) o = x;
        double fLat = Double.parseDouble((String) o.get("f_lat")), fLng = Double.parseDouble((String) o.get("f_lng"));
        int now = now();
        if (is(o, PLACED) && (paid(o) || o.containsKey("cash_on_delivery"))) {
            o.put("rider_id", 500 + orderId % 100);
            o.put("rid_nickname", "骑士" + (500 + orderId % 100));
            o.put("rid_mobile", String.format("137%08d", orderId));
            o.put("rid_head", "");
            o.put("rid_score", 4);
            o.put("receive_time", now);
            o.put("shipping_time", now + 600);
            trace(o).add(map("lat", String.valueOf(fLat + 0.01), "lng", String.valueOf(fLng + 0.01), "time", now));
            state(o, TAKEN);
        } else if (is(o, TAKEN)) {
            String sLat = (String) o.get("s_lat"), sLng = (String) o.get("s_lng");
            o.put("shipping_time", now);
            o.put("estimated_time", now + 1200);
            trace(o).add(map("lat", String.valueOf(fLat), "lng", String.valueOf(fLng), "time", now));
            if (!sLat.isEmpty()) trace(o).add(map("lat", String.valueOf((fLat + Double.parseDouble(sLat)) / 2),
                    "lng", String.valueOf((fLng + Double.parseDouble(sLng)) / 2), "time", now));
            state(o, DELIVERING);
        } else if (is(o, DELIVERING)) {
            o.put("ok_time", now);
            state(o, DONE);
        } else {
            throw new IllegalStateException("order " + orderId + " is " + o.get("status"));
        }
        return o;
    }

    /** One list tab: the member's orders in the given states (-3: done but unpaid), newest first, a page at a time, with the counters. */
    private List<Map<String, Object>> list(StubServer.Call c, int... states) throws StubServer.ApiError {
        String addrId = c.param("addr_id").isEmpty() ? "0" : c.param("addr_id"), memberId = c.memberId();
        if (!addrId.equals("0") && s.addresses.saved(memberId, addrId) == null) throw new StubServer.ApiError(1003, "该地址已被删除");
        List<Map<String, Object>> all = mine(c, addrId), out = new ArrayList<>();
        int[] n = new int[4];
        for (Map<String, Object> o : all) {
            n[is(o, PLACED) ? 0 : is(o, TAKEN, DELIVERING) ? 1 : is(o, DONE, EVALUATED) ? 2 : 3]++;
            if (states[0] < 0 ? is(o, -states[0]) && !paid(o) : is(o, states)) out.add(o);
        }
        c.counts.put("countunfinishorder", n[0]);
        c.counts.put("counttakeorder", n[1]);
        c.counts.put("countfinishorder", n[2]);
        c.counts.put("countcancelorder", n[3]);
        Collections.reverse(out);
        int length = Math.max(1, c.intParam("length", 15)), from = Math.max(0, (c.intParam("page", 1) - 1) * length);
        return new ArrayList<>(out.subList(Math.min(from, out.size()), Math.min(from + length, out.size())));
    }

    /** The member's orders from the given sender address ("0" = all), oldest first. */
    private List<Map<String, Object>> mine(StubServer.Call c, String addrId) throws StubServer.ApiError {
        String memberId = c.memberId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.store.orders)
            if (memberId.equals(o.get("member_id")) && (addrId.equals("0") || addrId.equals(String.valueOf(o.get("addr_id"))))) out.add(o);
        return out;
    }

    /** Marks the member's coupon the order names (member_coupon_id) used (1) or unused again (0). */
    private void coupon(Map<String, Object> o, int from, int to) {
        for (Map<String, Object> cp : s.store.coupons)
            if (cp.get("member_id").equals(o.get("member_id")) && String.valueOf(cp.get("coupon_id")).equals(o.get("member_coupon_id"))
                    && String.valueOf(from).equals(String.valueOf(cp.getOrDefault("status", 0)))) cp.put("status", to);
    }

    /** The signed-in member's order named by order_id. */
    private Map<String, Object> order(StubServer.Call c) throws StubServer.ApiError {
        String memberId = c.memberId(), id = c.required("order_id", "订单号不能为空");
        for (Map<String, Object> o : s.store.orders)
            if (id.equals(String.valueOf(o.get("order_id"))) && memberId.equals(o.get("member_id"))) return o;
        throw new StubServer.ApiError("订单不存在");
    }

    private Map<String, Object> unpaid(StubServer.Call c) throws StubServer.ApiError {
        Map<String, Object> o = order(c);
        if (paid(o)) throw new StubServer.ApiError("订单已支付");
        if (is(o, CANCELLED)) throw new StubServer.ApiError("订单已取消");
        return o;
    }

    /** Orders can be cancelled until the rider has picked the goods up. */
    private Map<String, Object> cancellable(StubServer.Call c) throws StubServer.ApiError {
        Map<String, Object> o = order(c);
        if (!is(o, PLACED, TAKEN)) throw new StubServer.ApiError("订单已在配送中，不能取消");
        return o;
    }

    /** The money given back on cancelling: all of it before a rider takes the order, 80% after. */
    private static double refund(Map<String, Object> o) {
        return is(o, PLACED) ? amount(o) : Math.round(amount(o) * 80) / 100.0;
    }

    private static double amount(Map<String, Object> o) {
        return Double.parseDouble((String) o.get("order_amount"));
    }

    private static boolean paid(Map<String, Object> o) {
        return Integer.valueOf(1).equals(o.get("payment_status"));
    }

    private static boolean is(Map<String, Object> o, int... states) {
        for (int st : states) if (o.get("order_status").equals(st)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> trace(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("trace");
    }

    /** Sets order_status and its name under "status" (placed, paid, taken, delivering, done, cancelled). */
    private static void state(Map<String, Object> o, int code) {
        o.put("order_status", code);
        o.put("status", code == PLACED ? paid(o) ? "paid" : "placed" : code == TAKEN ? "taken"
                : code == DELIVERING ? "delivering" : code == CANCELLED ? "cancelled" : "done");
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
