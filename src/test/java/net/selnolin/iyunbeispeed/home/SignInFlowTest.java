/*
 * Walks one member through registration, logout, password login and a restart against the test
 * server, checking what is stored and what is logged. Registration must reject a missing code and
 * then a wrong SMS code before the stored one is accepted. The new home screen must be the root of
 * a fresh task and hold the member's token in SPUtils. Logout clears both the local and the
 * server-side token. Login then needs the agreement ticked and the right password, and a later
 * LoginActivity start with a stored token finishes straight into home.
 */
package net.selnolin.iyunbeispeed.home;

import android.content.Intent;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.LoginActivity;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.RegistActivity;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: register with an SMS code, log out, log in with phone and password, start again with the stored token. */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Test
    public void registerLogoutLoginAndStartAgain() throws Exception {
        // The handler is attached before the first screen opens and is removed and flushed only at
        // the end, so the buffer holds every line logged during the whole flow.
        ByteArrayOutputStream log = new ByteArrayOutputStream(); // what the network layer logs (java.util.logging off a device)
        StreamHandler logged = new StreamHandler(log, new SimpleFormatter());
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(logged);
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.m_btn_regist);
        RegistActivity reg = next(login, RegistActivity.class);
        type(reg, R.id.m_edit_phone, "13700000001");
        type(reg, R.id.m_edit_invitation, "https://www.courier.example/share?worker=8808"); // a pasted invite link
        // The invite field keeps only the worker value of a pasted link, here 8808.
        assertEquals("8808", text(reg, R.id.m_edit_invitation));
        tap(reg, R.id.m_tv_get_code);
        until(() -> "验证码发送成功".equals(toast()));
        type(reg, R.id.m_edit_password, "pw123");
        tap(reg, R.id.iv_select);
        tap(reg, R.id.m_btn_regist);
        assertEquals("请输入验证码", toast());
        String code = net.server.store.smsCodes.get("13700000001");
        // The wrong code is whichever of 000000 and 111111 differs from the one the server stored,
        // so the refusal can never be a chance match.
        type(reg, R.id.m_edit_yz_code, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.m_btn_regist);
        assertEquals("验证码错误", toast());
        type(reg, R.id.m_edit_yz_code, code);
        tap(reg, R.id.m_btn_regist);
        MainActivity home = next(reg, MainActivity.class);
        assertTrue(reg.isFinishing());
        int newTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(newTask, home.getIntent().getFlags() & newTask); // no login screen stays under home
        Map<String, Object> member = net.server.store.memberByMobile("13700000001");
        assertEquals(member.get("token"), SPUtils.get(home, "token", ""));

        tap(home, R.id.img_myself);
        frames(home);
        tap(home, R.id.m_mv_logout);
        assertEquals("确定要退出登录吗？", text(dialog(), R.id.m_tv_title_delet));
        tap(dialog(), R.id.m_btn_sure);
        frames(home);
        assertTrue(home.isFinishing());
        assertEquals("", SPUtils.get(home, "token", "x"));
        // Logout must also clear the token on the server's member record, not just the local
        // preference.
        assertEquals(null, member.get("token"));

        login = next(home, LoginActivity.class);
        type(login, R.id.m_edit_phone, "13700000001");
        type(login, R.id.m_edit_password, "pw124");
        tap(login, R.id.m_btn_login);
        // The agreement is checked before the password, so the wrong password pw124 first gets the
        // agreement toast and only later the credentials toast.
        assertEquals("请同意协议", toast());
        tap(login, R.id.iv_select);
        tap(login, R.id.m_btn_login);
        assertEquals("账号或密码错误", toast());
        type(login, R.id.m_edit_password, "pw123");
        tap(login, R.id.m_btn_login);
        next(login, MainActivity.class);
        assertEquals(member.get("token"), SPUtils.get(login, "token", ""));

        // With the token saved from the login above, a fresh LoginActivity must finish at once and
        // start home.
        LoginActivity again = open(LoginActivity.class, null);
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
        okhttp.removeHandler(logged);
        logged.flush();
        // Both checks read the flushed buffer, so a password or token written anywhere in the
        // flow's network logging fails the test.
        assertFalse(log.toString().contains("pw123")); // a build that is not debuggable logs no passwords or tokens
        assertFalse(log.toString().contains((String) member.get("token")));
    }
}
