package net.selnolin.iyunbeispeed;

import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.observable.LoginAndRegist;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Sign-in through the app's own network layer against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public TestServer net = new TestServer();

    private <T> Object call(io.reactivex.Observable<T> o) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        o.subscribe(new MvpBaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result.set(t);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onErrod(String errorMsg) {
                result.set(errorMsg);
            }
        });
        TestServer.await(() -> result.get() != null);
        return result.get();
    }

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
