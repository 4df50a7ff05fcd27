package net.selnolin.iyunbeispeed.account;

import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.account.Screens.shown;
import static net.selnolin.iyunbeispeed.account.Screens.started;
import static net.selnolin.iyunbeispeed.account.Screens.tap;
import static net.selnolin.iyunbeispeed.account.Screens.text;
import static net.selnolin.iyunbeispeed.account.Screens.toast;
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
        net.server.account.rechargePaid(net.server.account.recharge((String) m.get("member_id"), "2", "wx"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // an order paid from the balance last month
        net.server.store.balanceLogs.add(map("member_id", m.get("member_id"), "log_type", 0, "amount", "12.50", "create_time", last.getTimeInMillis() / 1000));

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TestServer.await(() -> "200.00".equals(text(account, R.id.tv_account_money)));
        tap(account, R.id.rl_wather_balance);
        WaterBalanceActivity log = Robolectric.buildActivity(WaterBalanceActivity.class, started(account, WaterBalanceActivity.class)).setup().get();
        TestServer.await(() -> shown(log).contains("充值流水"));
        List<String> texts = shown(log);
        assertTrue(texts.contains("￥200"));
        assertFalse(texts.contains("订单流水"));

        tap(log, R.id.img_choice_data);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        pick.<DatePicker>getView(R.id.acut_datapick).updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        pick.getView(R.id.m_tv_confirm).performClick();
        assertEquals(last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1), text(log, R.id.tv_data_str));
        TestServer.await(() -> shown(log).contains("订单流水"));
        assertTrue(shown(log).contains("￥12.50"));
        assertFalse(shown(log).contains("充值流水"));
    }

    @Test
    public void rechargeStaysUnpaidWithoutPaymentApp() throws Exception {
        Map<String, Object> m = net.signIn("13800000032");
        BalanceRechargeActivity a = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        TestServer.await(() -> shown(a).containsAll(Arrays.asList("100元", "赠送5元", "200元", "赠送15元", "500元", "赠送50元")));
        tap(a, R.id.m_btn_rechange_now);
        assertEquals("请选择充值金额", toast());

        RecyclerView tiers = a.findViewById(R.id.m_rec_recharge_money);
        tiers.getChildAt(1).performClick();
        tap(a, R.id.m_btn_rechange_now);
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown(pay.getWindow().getDecorView()).containsAll(Arrays.asList("￥200", "赠送￥15")));
        tap(pay.getView(R.id.m_btn_paymoney));
        assertEquals("请选择支付方式", toast());

        // WeChat: the prepay order is made, the result waits for WeChat (not here)
        pay.getView(R.id.m_rl_weixn).performClick();
        tap(pay.getView(R.id.m_btn_paymoney));
        TestServer.await(() -> EventBus.getDefault().getStickyEvent(EventWXPaySuccess.class) != null && net.server.account.recharges.size() == 1);
        Map<String, Object> order = net.server.account.recharges.get(0);
        assertEquals("200", order.get("money"));
        assertEquals(false, order.get("paid"));
        assertEquals("0.00", m.get("cash_money"));

        // Alipay: the order is made, the payment does not happen here
        tap(a, R.id.m_btn_rechange_now);
        AlertDialog pay2 = (AlertDialog) ShadowDialog.getLatestDialog();
        pay2.getView(R.id.m_rl_zhifubao).performClick();
        tap(pay2.getView(R.id.m_btn_paymoney));
        TestServer.await(() -> net.server.account.recharges.size() == 2);
        assertEquals("ali", net.server.account.recharges.get(1).get("pay_type"));
        assertEquals("0.00", m.get("cash_money"));

        tap(a, R.id.m_tv_clause);
        Intent clause = started(a, SendInstructionsActivity.class);
        assertEquals("5", clause.getStringExtra("webtype"));
        Robolectric.buildActivity(SendInstructionsActivity.class, clause).setup();

        // WeChat's success answer, handed over as WeChat would
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp);
        Intent done = started(wx, RechangeSuccessActivity.class);
        assertNull(EventBus.getDefault().getStickyEvent(EventWXPaySuccess.class));
        RechangeSuccessActivity success = Robolectric.buildActivity(RechangeSuccessActivity.class, done).setup().get();
        assertEquals("¥200", text(success, R.id.tv_change_money));

        // the same answer after an order payment
        EventBus.getDefault().postSticky(new EventWXPaySuccess(null, true, "9"));
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertTrue(EventBus.getDefault().removeStickyEvent(EventPaySuccess.class).isPaySuccess());
    }
}
