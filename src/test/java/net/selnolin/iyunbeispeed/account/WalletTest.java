/*
 * Checks the balance screens and the recharge flow against the test server. The first test seeds a
 * paid recharge and balance log entries in two months. It then reads the balance, pages the
 * recharge log with a pull-up, and picks last month in the date dialog to see the order log
 * instead. The second test walks the recharge screen's guards and creates WeChat and Alipay
 * orders, which stay unpaid because no payment app answers here. It then hands WXPayEntryActivity
 * a success response directly, once after a recharge and once after an order payment, to check
 * which event and screen follow each.
 */
package net.selnolin.iyunbeispeed.account;

import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;

import com.tencent.mm.opensdk.modelpay.PayResp;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.event.EventPaySuccess;
import net.selnolin.iyunbeispeed.event.EventWXPaySuccess;
import net.selnolin.iyunbeispeed.ui.activity.BalanceRechargeActivity;
import net.selnolin.iyunbeispeed.ui.activity.MyAccountActivity;
import net.selnolin.iyunbeispeed.ui.activity.RechangeSuccessActivity;
import net.selnolin.iyunbeispeed.ui.activity.SendInstructionsActivity;
import net.selnolin.iyunbeispeed.ui.activity.WaterBalanceActivity;
import net.selnolin.iyunbeispeed.wxapi.WXPayEntryActivity;
import net.selnolin.mlibrary.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Balance, balance log by month, and recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public TestServer net = new TestServer();

    @Test
    public void balanceAndItsLogByMonth() throws Exception {
        Map<String, Object> m = net.signIn("13800000031");
        // Paying recharge tier "2" at once is what makes the balance read 200.00 and the log show
        // ￥200.
        net.server.account.rechargePaid(net.server.account.recharge((String) m.get("member_id"), "2", "wx"));
        // Last month's year and month are later set in the date dialog, so the order entry dated
        // here is the only one the filtered log shows.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // an order paid from the balance last month
        net.server.store.balanceLogs.add(map("member_id", m.get("member_id"), "log_type", 0, "amount", "12.50", "create_time", last.getTimeInMillis() / 1000));
        // and 15 earlier recharges this month: a second page
        for (int i = 1; i <= 15; i++) net.server.store.balanceLogs.add(map("member_id", m.get("member_id"), "log_type", 1, "amount", "" + i, "create_time", System.currentTimeMillis() / 1000 - i));

        MyAccountActivity account = open(MyAccountActivity.class, null);
        // The balance loads from the server after the screen opens, so the test waits for it
        // instead of reading it once.
        TestServer.await(() -> "200.00".equals(text(account, R.id.tv_account_money)));
        tap(account, R.id.rl_wather_balance);
        WaterBalanceActivity log = next(account, WaterBalanceActivity.class);
        // The log opens on the current month, which holds only recharges, so the order heading
        // must be absent.
        TestServer.await(() -> shown(log).contains("充值流水"));
        List<String> texts = shown(log);
        assertTrue(texts.contains("￥200"));
        assertFalse(texts.contains("订单流水"));
        // Passing false pulls up for the next page. It is appended, so the newest entry (￥200)
        // stays while the oldest, created 14 and 15 seconds back, also show.
        pull(log.findViewById(R.id.smart_refresh_unfinish), false);
        assertTrue(shown(log).containsAll(Arrays.asList("￥200", "￥14", "￥15"))); // the next page goes below the first

        tap(log, R.id.img_choice_data);
        AlertDialog pick = (AlertDialog) dialog();
        // Calendar and DatePicker both count months from zero, so last.get(MONTH) goes in
        // unchanged, and the label adds 1: Calendar month 2 shows as "yyyy-3".
        pick.<DatePicker>getView(R.id.acut_datapick).updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        tap(pick, R.id.m_tv_confirm);
        assertEquals(last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1), text(log, R.id.tv_data_str));
        // Changing the month reloads the list from the server, so the test waits for the order
        // entry.
        TestServer.await(() -> shown(log).contains("订单流水"));
        assertTrue(shown(log).contains("￥12.50"));
        assertFalse(shown(log).contains("充值流水"));
    }

    @Test
    public void rechargeStaysUnpaidWithoutPaymentApp() throws Exception {
        Map<String, Object> m = net.signIn("13800000032");
        BalanceRechargeActivity a = open(BalanceRechargeActivity.class, null);
        TestServer.await(() -> shown(a).containsAll(Arrays.asList("100元", "赠送5元", "200元", "赠送15元", "500元", "赠送50元")));
        // Without a chosen tier, the button must stop at a toast.
        tap(a, R.id.m_btn_rechange_now);
        assertEquals("请选择充值金额", toast());

        RecyclerView tiers = a.findViewById(R.id.m_rec_recharge_money);
        // The tiers appear as 100, 200 and 500, so child 1 is the 200 tier with a 15 bonus, as the
        // payment dialog confirms.
        tap(tiers.getChildAt(1));
        tap(a, R.id.m_btn_rechange_now);
        AlertDialog pay = (AlertDialog) dialog();
        assertTrue(shown(pay.getWindow().getDecorView()).containsAll(Arrays.asList("￥200", "赠送￥15")));
        // The dialog must refuse to pay until a payment method is ticked.
        tap(pay, R.id.m_btn_paymoney);
        assertEquals("请选择支付方式", toast());

        // WeChat: the prepay order is made, the result waits for WeChat (not here)
        tap(pay, R.id.m_rl_weixn);
        tap(pay, R.id.m_btn_paymoney);
        // Starting a WeChat payment leaves a sticky EventWXPaySuccess for the callback screen to
        // read, and records the recharge order on the server as unpaid.
        TestServer.await(() -> EventBus.getDefault().getStickyEvent(EventWXPaySuccess.class) != null && net.server.account.recharges.size() == 1);
        Map<String, Object> order = net.server.account.recharges.get(0);
        assertEquals("200", order.get("money"));
        assertEquals(false, order.get("paid"));
        // m is read again after the calls, so an order that was created but not paid must leave
        // cash_money at 0.00.
        assertEquals("0.00", m.get("cash_money"));

        // Alipay: the order is made, the payment does not happen here
        tap(a, R.id.m_btn_rechange_now);
        AlertDialog pay2 = (AlertDialog) dialog();
        tap(pay2, R.id.m_rl_zhifubao);
        tap(pay2, R.id.m_btn_paymoney);
        // Alipay adds a second order, marked "ali", and again moves no money.
        TestServer.await(() -> net.server.account.recharges.size() == 2);
        assertEquals("ali", net.server.account.recharges.get(1).get("pay_type"));
        assertEquals("0.00", m.get("cash_money"));

        tap(a, R.id.m_tv_clause);
        // The terms link opens the instructions page with webtype "5".
        assertEquals("5", next(a, SendInstructionsActivity.class).getIntent().getStringExtra("webtype"));

        // WeChat's success answer, handed over as WeChat would
        WXPayEntryActivity wx = open(WXPayEntryActivity.class, null);
        // errCode 0 is the success code of the WeChat SDK response.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp);
        // The callback consumes the sticky event left by the recharge and, because that payment
        // was a recharge, opens the success screen with its amount.
        assertNull(EventBus.getDefault().getStickyEvent(EventWXPaySuccess.class));
        RechangeSuccessActivity success = next(wx, RechangeSuccessActivity.class);
        assertEquals("¥200", text(success, R.id.tv_change_money));

        // the same answer after an order payment
        EventBus.getDefault().postSticky(new EventWXPaySuccess(null, true, "9"));
        open(WXPayEntryActivity.class, null).onResp(resp);
        // removeStickyEvent both returns the event for the check and clears it for later tests.
        assertTrue(EventBus.getDefault().removeStickyEvent(EventPaySuccess.class).isPaySuccess());
    }
}
