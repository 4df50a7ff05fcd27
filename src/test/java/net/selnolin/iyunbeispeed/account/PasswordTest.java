/*
 * Runs the forgotten-password and change-password flows screen by screen against the test server.
 * Both use resetWithCode: request an SMS code, have a wrong code rejected, enter the real code
 * read from the server's store, and set a new password, after which the login screen starts in a
 * new task. The tests then check the result through login attempts, the server's member record and
 * the saved token.
 */
package net.selnolin.iyunbeispeed.account;

import android.content.Intent;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.ForgetPassWordActivity;
import net.selnolin.iyunbeispeed.ui.activity.LoginActivity;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.ResetPassWordActivity;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgotten and changed password: SMS code, code check, new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public TestServer net = new TestServer();

    /** Runs code → check → new password on the screens, which then go back to the login screen. */
    private void resetWithCode(ForgetPassWordActivity forget, String mobile, String newPw) throws Exception {
        tap(forget, R.id.m_tv_get_code);
        TestServer.await(() -> "验证码发送成功".equals(toast()));
        // A wrong code first proves that the check happens on the server before the screen moves
        // on.
        type(forget, R.id.m_edit_yz_code, "000000x");
        tap(forget, R.id.m_btn_next);
        TestServer.await(() -> "验证码错误".equals(toast()));
        type(forget, R.id.m_edit_yz_code, net.server.store.smsCodes.get(mobile));
        tap(forget, R.id.m_btn_next);
        ResetPassWordActivity r = next(forget, ResetPassWordActivity.class);
        // The reset screen gets the phone number from the previous screen as the "phone" extra.
        assertEquals(mobile, r.getIntent().getStringExtra("phone"));
        type(r, R.id.m_edit_new_pw, newPw);
        type(r, R.id.m_edit_new_pw_again, newPw);
        tap(r, R.id.m_btn_preserve);
        TestServer.await(() -> "密码重置成功".equals(toast()));
        // the login screen starts a new task: the screens under it go, and back can't return to them
        int newTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags checks that each of them is set, whatever other flags the intent
        // carries.
        assertEquals(newTask, next(r, LoginActivity.class).getIntent().getFlags() & newTask);
        // The reset screen has finished itself as well as starting the login screen.
        assertTrue(r.isFinishing());
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() throws Exception {
        // The member is created on the server only, so this device starts without a saved token.
        net.server.account.newMember("13800000011", "oldpw1");
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.m_tv_forget_pw);
        ForgetPassWordActivity forget = next(login, ForgetPassWordActivity.class);
        type(forget, R.id.m_edit_phone, "13800000011");
        resetWithCode(forget, "13800000011", "newpw22");

        // A fresh login screen stands in for the one started by the reset flow.
        LoginActivity again = open(LoginActivity.class, null);
        tap(again, R.id.iv_select);
        type(again, R.id.m_edit_phone, "13800000011");
        type(again, R.id.m_edit_password, "oldpw1");
        tap(again, R.id.m_btn_login);
        // The old password is rejected after the reset.
        TestServer.await(() -> "账号或密码错误".equals(toast()));
        type(again, R.id.m_edit_password, "newpw22");
        tap(again, R.id.m_btn_login);
        // A login with the new password leads to the main screen.
        next(again, MainActivity.class);
    }

    @Test
    public void changePasswordWhileLoggedIn() throws Exception {
        Map<String, Object> m = net.signIn("13800000012");
        // With "modify" set to true and a phone number, the same screen works in change-password
        // mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class)
                .putExtra("modify", true).putExtra("phone", "13800000012");
        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class, intent);
        assertEquals("修改密码", text(forget, R.id.m_tv_sv_center));
        // In change-password mode the phone field shows the passed number and cannot be edited.
        assertFalse(forget.findViewById(R.id.m_edit_phone).isEnabled());
        resetWithCode(forget, "13800000012", "changed9");
        assertEquals("changed9", m.get("password"));
        // A password change ends the server session, so the old token is no longer valid.
        assertNull(m.get("token"));
        // The default "x" makes the check fail if the key was removed instead of being overwritten
        // with an empty string.
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
    }
}
