/*
 * Opens the home screen's side drawer for a signed-in member and checks its header fields. It then
 * taps every menu entry in turn and records which activity each tap starts, with any webtype or
 * phone extra it carries. The customer-service icon is tapped last and must start a dial intent
 * instead of one of the app's activities.
 */
package net.selnolin.iyunbeispeed.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.BalanceRechargeActivity;
import net.selnolin.iyunbeispeed.ui.activity.DeductingFeeActivity;
import net.selnolin.iyunbeispeed.ui.activity.ForgetPassWordActivity;
import net.selnolin.iyunbeispeed.ui.activity.GetInvoiceActivity;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.MemberCouponActivity;
import net.selnolin.iyunbeispeed.ui.activity.MyAccountActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderManagerActivity;
import net.selnolin.iyunbeispeed.ui.activity.PeopelMsgActivity;
import net.selnolin.iyunbeispeed.ui.activity.SendInstructionsActivity;
import net.selnolin.iyunbeispeed.ui.activity.YunBiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: the side menu shows the member and opens each of its screens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Test
    public void menuOpensItsScreens() throws Exception {
        Map<String, Object> me = net.signIn("13900000006");
        // The balance set on the member here is what the header must show as ¥12.50, next to a
        // coupon count of 0.
        me.put("cash_money", "12.50");
        MainActivity home = open(MainActivity.class, null);
        tap(home, R.id.img_myself);
        frames(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.dr_layout)).isDrawerOpen(Gravity.END));
        // The four header texts are joined with "|" so a single assertion reports all of them when
        // one differs.
        assertEquals("用户0006|13900000006|¥12.50|0", text(home, R.id.m_tv_user_name) + "|" + text(home, R.id.m_tv_user_phone)
                + "|" + text(home, R.id.m_cash_money) + "|" + text(home, R.id.m_tv_coupon_num));

        // Each row pairs a view id with the activity class its tap must start, and next() returns
        // that started activity. The rows run in the same order as the expected string below.
        Object[][] entries = {{R.id.rl_peple_message, PeopelMsgActivity.class}, {R.id.ll_balance, MyAccountActivity.class},
                {R.id.ll_cash_coupon, MemberCouponActivity.class}, {R.id.ll_rechange, BalanceRechargeActivity.class},
                {R.id.m_mv_order_manager, OrderManagerActivity.class}, {R.id.m_mv_yunbi, YunBiActivity.class},
                {R.id.m_mv_center_set_deductions, DeductingFeeActivity.class}, {R.id.m_mv_syfp, GetInvoiceActivity.class},
                {R.id.m_mv_safe, ForgetPassWordActivity.class}, {R.id.m_mv_center_pssm, SendInstructionsActivity.class},
                {R.id.m_mv_about, SendInstructionsActivity.class}, {R.id.m_mv_sfgz, SendInstructionsActivity.class}};
        StringBuilder opened = new StringBuilder();
        for (Object[] e : entries) {
            tap(home, (Integer) e[0]);
            @SuppressWarnings("unchecked")
            Activity screen = next(home, (Class<Activity>) e[1]);
            Intent i = screen.getIntent();
            // For each entry the simple class name is appended, then the webtype and phone extras
            // directly when present, then a space. An entry with neither extra adds only its name,
            // e.g. "YunBiActivity ".
            opened.append(screen.getClass().getSimpleName()).append(i.hasExtra("webtype") ? i.getStringExtra("webtype") : "")
                    .append(i.hasExtra("phone") ? i.getStringExtra("phone") : "").append(' ');
        }
        // The three SendInstructionsActivity entries differ only by webtype 1, 2 and 3, and
        // ForgetPassWordActivity receives the signed-in phone.
        assertEquals("PeopelMsgActivity MyAccountActivity MemberCouponActivity BalanceRechargeActivity OrderManagerActivity YunBiActivity "
                + "DeductingFeeActivity GetInvoiceActivity ForgetPassWordActivity13900000006 SendInstructionsActivity1 "
                + "SendInstructionsActivity2 SendInstructionsActivity3 ", opened.toString());

        tap(home, R.id.m_img_lxkf);
        Intent dial = started(home);
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_DIAL + " " + Uri.parse("tel:000-12345678"), dial.getAction() + " " + dial.getData());
    }
}
