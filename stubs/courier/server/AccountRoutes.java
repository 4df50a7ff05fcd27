/* Part of the stand-in server: accounts (SMS codes, register, login, password reset) and the account/wallet area. */
package courier.server;

import java.util.Map;

import static courier.server.Store.map;

public class AccountRoutes {
    private final StubServer s;
    /** The phone whose reset code was last checked: Backpwd sets its password. */
    private String checkedMobile;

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
            return map();
        });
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
