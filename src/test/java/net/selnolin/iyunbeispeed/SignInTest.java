package net.selnolin.iyunbeispeed;

import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.observable.LoginAndRegist;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.selnolin.iyunbeispeed.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Sign-in through the app's own network layer against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public TestServer net = new TestServer();

    @Test
    public void registerThenLoginAndWrongPassword() throws Exception {
        LoginAndRegist api = new LoginAndRegist();
        call(api.getCode("13800000001"));
        String code = net.server.store.smsCodes.get("13800000001");
        assertNotNull(code);
        assertEquals("验证码错误", call(api.regist("13800000001", "000000x", "pw123", "", "imei", "", "")));
        CurrencyBean reg = (CurrencyBean) call(api.regist("13800000001", code, "pw123", "", "imei", "", ""));
        assertEquals(1, reg.getIs_first_login());
        CurrencyBean login = (CurrencyBean) call(api.login("13800000001", "pw123", "imei"));
        assertEquals(reg.getMember_id(), login.getMember_id());
        assertEquals(net.server.store.members.get(login.getMember_id()).get("token"), login.getToken());
        assertEquals("账号或密码错误", call(api.login("13800000001", "wrong", "imei")));
    }
}
