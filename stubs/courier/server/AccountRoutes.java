/* Part of the stand-in server: accounts (SMS codes, register, login, password reset) and the account/wallet area. */
package courier.server;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static courier.server.Store.map;

public class AccountRoutes {
    private final StubServer s;
    /** The phone whose reset code was last checked: Backpwd sets its password. */
    private String checkedMobile;
    /** Recharge tiers offered by memcenter/GetRecharge: template_id, pay_money, coins given (yunbei_compensate_money). */
    private final List<Map<String, Object>> tiers = new ArrayList<>();
    /** Recharge orders: order_id, member_id, template_id, money, send_money, pay_type, paid. */
    public final List<Map<String, Object>> recharges = new ArrayList<>();
    /** Coin log and interest log of all members: member_id, note, create_time (s), num, total. */
    public final List<Map<String, Object>> coinLogs = new ArrayList<>();
    public final List<Map<String, Object>> interestLogs = new ArrayList<>();
    /** Invoice requests: member_id, site_id, invoice_title, invoice_number, invoice_money. */
    public final List<Map<String, Object>> invoices = new ArrayList<>();
    /** Upload tokens handed out by order/GetQiniuToken; the form upload accepts only these. */
    private final Set<String> uploadTokens = new HashSet<>();
    /** Yearly rate of the coin interest, paid daily by settleInterest. Member keys kept by this area besides
     *  Store's: yb_total (coins), interest, total_income, yestday_interest, deducted (0/1), allow_credit. */
    static final BigDecimal RATE = new BigDecimal("0.0730");

    AccountRoutes(StubServer s) {
        this.s = s;
        final Store st = s.store;
        s.routes.put("sendRegCode", c -> {
            String mobile = Store.phone(c.required("mobile", "请输入手机号"));
            if (st.memberByMobile(mobile) != null) throw new StubServer.ApiError("该手机号已注册");
            st.issueCode(mobile);
            return map();
        });
        s.routes.put("sendRepwdCode", c -> {
            String mobile = Store.phone(c.required("mobile", "请输入手机号"));
            if (st.memberByMobile(mobile) == null) throw new StubServer.ApiError("该手机号未注册");
            st.issueCode(mobile);
            return map();
        });
        s.routes.put("checkpwdCode", c -> {
            checkCode(c.param("mobile"), c.param("code"));
            return map();
        });
        s.routes.put("Register", c -> {
            String mobile = c.required("mobile", "请输入手机号");
            String password = c.required("password", "请输入密码");
            if (st.memberByMobile(mobile) != null) throw new StubServer.ApiError("该手机号已注册");
            checkCode(mobile, c.param("code"));
            st.smsCodes.remove(mobile);
            return login(newMember(mobile, password));
        });
        s.routes.put("Login", c -> {
            Map<String, Object> m = st.memberByMobile(c.required("mobile", "请输入手机号"));
            if (m == null || !m.get("password").equals(c.param("password"))) throw new StubServer.ApiError("账号或密码错误");
            Map<String, Object> out = login(m);
            m.put("is_first_login", 0);
            return out;
        });
        s.routes.put("Backpwd", c -> {
            String mobile = c.required("mobile", "请输入手机号");
            Map<String, Object> m = st.memberByMobile(mobile);
            if (m == null) throw new StubServer.ApiError("该手机号未注册");
            if (!mobile.equals(checkedMobile)) throw new StubServer.ApiError("请先验证手机号");
            checkedMobile = null;
            m.put("password", c.required("password", "请输入密码"));
            m.remove("token");
            return map();
        });
        s.routes.put("logout", c -> {
            c.member().remove("token");
            return null; // success with no data
        });
        s.routes.put("memcenter/CenterIndex", c -> {
            Map<String, Object> m = c.member();
            int coupons = 0;
            for (Map<String, Object> cp : st.coupons) if (m.get("member_id").equals(cp.get("member_id")) && unused(cp)) coupons++;
            return map("head_img", m.get("head_img"), "member_name", m.get("member_name"), "mobile", m.get("mobile"),
                    "birth", m.get("birth"), "sex", m.get("sex"), "coupon_num", coupons, "cash_money", m.get("cash_money"));
        });
        s.routes.put("memcenter/UpdateMemInfo", c -> {
            Map<String, Object> m = c.member();
            m.put("member_name", c.required("member_name", "请输入昵称"));
            m.put("sex", Integer.parseInt(c.required("sex", "请选择性别")));
            if (!c.param("birth").isEmpty()) m.put("birth", c.param("birth"));
            if (!c.param("head_img").isEmpty()) m.put("head_img", c.param("head_img"));
            return map();
        });
        s.routes.put("payment/GetBalance", c -> {
            Map<String, Object> m = c.member();
            return map("cash_money", m.get("cash_money"), "allow_credit", m.getOrDefault("allow_credit", 0));
        });
        s.routes.put("memcenter/MemberLogs", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : page(c, st.balanceLogs)) out.add(map("log_type", l.get("log_type"), "create_time", l.get("create_time"), "amount", l.get("amount")));
            return out;
        });
        s.routes.put("memcenter/GetRecharge", c -> {
            c.member();
            return tiers;
        });
        s.routes.put("payment/WxRecharge", c -> {
            Map<String, Object> o = recharge(c.memberId(), c.param("template_id"), "wx");
            String id = String.valueOf(o.get("order_id"));
            // The appid is a fixed string, prepayid is built from the order id, and sign is a
            // SHA-1 of the order id alone; WeChat Pay expects the registered app id, a prepay id
            // from its own order API, and a sign computed with the merchant key over all the other
            // fields.
            return map("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "stand-in-mch", "prepayid", "wx" + id, "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(st.random.nextLong()), "timestamp", String.valueOf(now()), "sign", sha1(id.getBytes(StandardCharsets.UTF_8)), "prepaid_id", id);
        });
        s.routes.put("payment/AliPayRecharge", c -> {
            Map<String, Object> o = recharge(c.memberId(), c.param("template_id"), "ali");
            // The order string has three fields and no sign; an Alipay app payment needs an order
            // string that also carries app_id, method and biz_content, plus a sign over them.
            return map("ret", "out_trade_no=" + o.get("order_id") + "&total_amount=" + o.get("money") + "&subject=" + c.param("subject"));
        });
        s.routes.put("payment/RechargeQueryOrder", c -> {
            String mid = c.memberId();
            for (Map<String, Object> o : recharges)
                if (mid.equals(o.get("member_id")) && String.valueOf(o.get("order_id")).equals(c.param("order_id")))
                    return map("order_id", o.get("order_id"), "payment_status", Boolean.TRUE.equals(o.get("paid")) ? 1 : 0);
            throw new StubServer.ApiError("订单不存在");
        });
        s.routes.put("yb/index", c -> {
            Map<String, Object> m = c.member();
            return map("member_id", Integer.parseInt((String) m.get("member_id")), "yb_total", m.getOrDefault("yb_total", 0),
                    "total_income", dec(m.get("total_income")).toPlainString(), "interest", dec(m.get("interest")).toPlainString(),
                    "rate", RATE.toPlainString(), "yestday_interest", dec(m.get("yestday_interest")).toPlainString());
        });
        s.routes.put("yb/getinterest", c -> dec(c.member().get("interest")).doubleValue());
        s.routes.put("yb/yblog", c -> coinRows(page(c, coinLogs)));
        s.routes.put("yb/interestlog", c -> coinRows(page(c, interestLogs)));
        s.routes.put("yb/outinterest", c -> {
            Map<String, Object> m = c.member();
            BigDecimal money = new BigDecimal(c.required("money", "请输入转出金额").trim());
            BigDecimal left = dec(m.get("interest")).subtract(money);
            if (money.signum() <= 0 || left.signum() < 0) throw new StubServer.ApiError("转出金额不能超过剩余利息");
            m.put("interest", left.toPlainString());
            m.put("cash_money", dec(m.get("cash_money")).add(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
            interestLogs.add(map("member_id", m.get("member_id"), "note", "利息转出到余额", "create_time", now(), "num", "-" + money.toPlainString(), "total", left.toPlainString()));
            return map();
        });
        s.routes.put("memcenter/MemberCoupon", c -> {
            String mid = c.memberId();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cp : st.coupons) if (mid.equals(cp.get("member_id")) && unused(cp)) out.add(cp);
            return out;
        });
        s.routes.put("memcenter/InvoiceAdd", c -> {
            String mid = c.memberId();
            String title = c.required("invoice_title", "请输入公司名字");
            String money = c.required("invoice_money", "请输入金额");
            if (new BigDecimal(money).signum() <= 0) throw new StubServer.ApiError("请输入正确的金额");
            invoices.add(map("member_id", mid, "site_id", c.param("site_id"), "invoice_title", title,
                    "invoice_number", c.param("invoice_number"), "invoice_money", money));
            return map();
        });
        s.routes.put("memcenter/Deducted", c -> map("deducted", c.member().getOrDefault("deducted", 0)));
        s.routes.put("memcenter/SetDeducted", c -> {
            c.member().put("deducted", "1".equals(c.param("deducted")) ? 1 : 0);
            return map();
        });
        s.routes.put("order/GetQiniuToken", c -> {
            c.member();
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"avatar\",\"deadline\":" + (now() + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            // A Qiniu upload token is the access key, then the URL-safe Base64 HMAC-SHA1 of the
            // encoded policy under the secret key, then the policy; here the first part is fixed
            // and the middle part is a SHA-1 with no key.
            String token = "stand-in:" + sha1(policy.getBytes(StandardCharsets.UTF_8)) + ":" + policy;
            uploadTokens.add(token);
            return map("imgtoken", token);
        });
        // The Qiniu form upload (fields token, key, file): the file is kept and served as GET /<key>.
        s.routes.put("/", c -> {
            // A token passes if it was handed out before, and the policy's deadline is never read;
            // Qiniu refuses a token after its deadline.
            if (!uploadTokens.contains(c.param("token"))) throw new StubServer.ApiError(401, "bad token");
            byte[] file = c.files.get("file");
            // A missing key is an error here; Qiniu's form upload names the file after its hash in
            // that case.
            String key = c.required("key", "key missing");
            try {
                Files.write(new File(s.dir, key).toPath(), file);
            } catch (IOException e) {
                throw new StubServer.ApiError(e.getMessage());
            }
            // The hash here is the URL-safe Base64 of the file's SHA-1; Qiniu's hash is its etag,
            // which puts a marker byte before the SHA-1 (of the whole file up to 4 MB, of the
            // block hashes beyond), so the two values never match.
            return map("key", key, "hash", sha1(file));
        });
        tiers.add(map("template_id", 1, "pay_money", "100", "yunbei_compensate_money", "5"));
        tiers.add(map("template_id", 2, "pay_money", "200", "yunbei_compensate_money", "15"));
        tiers.add(map("template_id", 3, "pay_money", "500", "yunbei_compensate_money", "50"));
    }

    /** A recharge order for the chosen tier, unpaid until the payment notice (rechargePaid). */
    public Map<String, Object> recharge(String mid, String templateId, String payType) throws StubServer.ApiError {
        for (Map<String, Object> t : tiers) {
            if (t.get("template_id").toString().equals(templateId)) {
                Map<String, Object> o = map("order_id", s.store.nextId(), "member_id", mid, "template_id", t.get("template_id"),
                        "money", t.get("pay_money"), "send_money", t.get("yunbei_compensate_money"), "pay_type", payType, "paid", false);
                recharges.add(o);
                return o;
            }
        }
        throw new StubServer.ApiError("请选择充值金额");
    }

    /** The payment notice of a recharge: the money goes to the balance, the gift to the coins. */
    public void rechargePaid(Map<String, Object> order) {
        Map<String, Object> m = s.store.members.get(order.get("member_id"));
        order.put("paid", true);
        m.put("cash_money", dec(m.get("cash_money")).add(dec(order.get("money"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        s.store.balanceLogs.add(map("member_id", m.get("member_id"), "log_type", 1, "amount", order.get("money"), "create_time", now()));
        int coins = (Integer) m.getOrDefault("yb_total", 0) + Integer.parseInt((String) order.get("send_money"));
        m.put("yb_total", coins);
        coinLogs.add(map("member_id", m.get("member_id"), "note", "充值赠送", "create_time", now(), "num", "+" + order.get("send_money"), "total", String.valueOf(coins)));
    }

    /** The daily interest on the member's coins, paid for the day holding the given time (s). */
    public void settleInterest(Map<String, Object> m, long time) {
        BigDecimal day = RATE.multiply(new BigDecimal((Integer) m.getOrDefault("yb_total", 0))).divide(new BigDecimal(365), 2, RoundingMode.HALF_UP);
        BigDecimal interest = dec(m.get("interest")).add(day);
        m.put("interest", interest.toPlainString());
        m.put("total_income", dec(m.get("total_income")).add(day).toPlainString());
        m.put("yestday_interest", day.toPlainString());
        interestLogs.add(map("member_id", m.get("member_id"), "note", "每日利息", "create_time", time, "num", "+" + day.toPlainString(), "total", interest.toPlainString()));
    }

    /** The member's entries of a log in the month "date" (Y-M, empty = all), newest first, one page (page, length). */
    private List<Map<String, Object>> page(StubServer.Call c, List<Map<String, Object>> log) throws StubServer.ApiError {
        String mid = c.memberId();
        String month = "";
        try {
            if (!c.param("date").isEmpty()) month = new SimpleDateFormat("yyyy-MM").format(new SimpleDateFormat("yyyy-M").parse(c.param("date")));
        } catch (ParseException e) {
            throw new StubServer.ApiError("日期格式错误");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> l : log) if (mid.equals(l.get("member_id")) && monthOf(l).startsWith(month)) all.add(l);
        all.sort((a, b) -> Long.compare(((Number) b.get("create_time")).longValue(), ((Number) a.get("create_time")).longValue()));
        int length = c.intParam("length", 15), from = (c.intParam("page", 1) - 1) * length;
        return from >= all.size() || from < 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + length));
    }

    private static List<Map<String, Object>> coinRows(List<Map<String, Object>> logs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : logs) out.add(map("month", monthOf(l), "note", l.get("note"), "create_time", l.get("create_time"), "num", l.get("num"), "total", l.get("total")));
        return out;
    }

    private static String monthOf(Map<String, Object> log) {
        return new SimpleDateFormat("yyyy-MM").format(new java.util.Date(((Number) log.get("create_time")).longValue() * 1000));
    }

    private static boolean unused(Map<String, Object> coupon) {
        return "0".equals(String.valueOf(coupon.getOrDefault("status", 0)));
    }

    private static BigDecimal dec(Object v) {
        return new BigDecimal(v == null ? "0" : v.toString());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String sha1(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private void checkCode(String mobile, String code) throws StubServer.ApiError {
        if (code.isEmpty() || !code.equals(s.store.smsCodes.get(mobile))) throw new StubServer.ApiError("验证码错误");
        checkedMobile = mobile;
    }

    /** A new member with an empty wallet. */
    public Map<String, Object> newMember(String mobile, String password) {
        String id = String.valueOf(s.store.nextId());
        Map<String, Object> m = map("member_id", id, "mobile", mobile, "password", password,
                "member_name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "sex", 1, "birth", "",
                "head_img", "", "cash_money", "0.00", "site_id", "1", "is_first_login", 1);
        s.store.members.put(id, m);
        return m;
    }

    /** Gives the member a new token: the login result (CurrencyBean). */
    public Map<String, Object> login(Map<String, Object> m) {
        String token = Long.toHexString(s.store.random.nextLong());
        m.put("token", token);
        return map("token", token, "member_id", m.get("member_id"), "site_id", m.get("site_id"),
                "is_first_login", m.get("is_first_login"));
    }
}
