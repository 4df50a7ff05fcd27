/*
 * Exercises paying for delivered cash-on-delivery orders from the finished tab and from the detail
 * screen, with balance and WeChat. Two orders are delivered (three moves on each), and the
 * member's balance is set directly on the member map before each step. The test checks the pay
 * dialog's texts and toasts, and it checks the server's order, member and balance log maps for
 * what was or was not paid. It ends by opening the list while the courier.server property points
 * nowhere, then restoring the property and pulling down to refresh.
 */
package net.selnolin.iyunbeispeed.orders;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static net.selnolin.iyunbeispeed.Screen.*;
import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public TestServer net = new TestServer();

    /**
     * Job 3: a delivered cash-on-delivery order paid from the list by balance (after tapping pay with no method); another, from
     * the detail, refused by balance when too little is left, stays unpaid with WeChat; the list opened again offline and
     * pulled down once back online: paying that one by balance, not yet loaded, is refused on the phone.
     */
    @Test
    public void payFromListByBalanceWeChatStaysUnpaid() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "50.00");
        Map<String, Object> o = place(net, m, "0", ""), other = place(net, m, "0", "");
        // Both orders are paid cash on delivery and then moved to delivered, so both await payment
        // in the finished tab.
        for (Map<String, Object> x : new Map[]{o, other}) {
            api(net, m, "payment/cashPay", "order_id", id(x));
            for (int i = 0; i < 3; i++) net.server.orders.advance(id(x));
        }
        OrderManagerActivity a = open(OrderManagerActivity.class, null);
        ((TabLayout) a.findViewById(R.id.m_tab_layout_order)).getTabAt(2).select();
        RecyclerView rec = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.m_rec_unfinish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 2);
        layout(a);
        assertEquals("您的订单已配送完成，请及时付款", text(rec.getChildAt(1), R.id.tv_distribution_mesg));
        // Row 1 belongs to order o here; row 0 is other.
        tap(rec.getChildAt(1).findViewById(R.id.m_to_pay));
        Dialog pay = dialog();
        assertEquals("账户余额：50.00", text(pay, R.id.m_tv_yve));
        tap(pay, R.id.m_btn_paymoney);
        // Paying with no method chosen only shows a toast and leaves the dialog open.
        assertEquals("请选择支付方式", toast());
        tap(pay, R.id.m_rl_yve);
        tap(pay, R.id.m_btn_paymoney);
        TestServer.await(() -> !pay.isShowing());
        double amount = Double.parseDouble((String) o.get("order_amount"));
        assertEquals(1, o.get("payment_status"));
        assertEquals("余额支付", o.get("payment_class_name"));
        // The balance drops by the order amount, written with two decimals, for example 50 - 12.35
        // gives "37.65".
        assertEquals(String.format("%.2f", 50 - amount), m.get("cash_money"));
        Map<String, Object> log = net.server.store.balanceLogs.get(0);
        // The first balance log must be a type-0 entry for this member with exactly the order
        // amount.
        assertEquals(m.get("member_id") + "/0/" + o.get("order_amount"), log.get("member_id") + "/" + log.get("log_type") + "/" + log.get("amount"));
        layout(a);
        // The row is laid out again and checked until its pay button goes away once the paid state
        // comes back.
        TestServer.await(() -> rec.getChildAt(1).findViewById(R.id.m_to_pay).getVisibility() == View.GONE);
        assertEquals("待评价", text(rec.getChildAt(1), R.id.m_order_status));

        // A balance of 1.00 is too little for the second order, so paying it by balance is
        // refused.
        m.put("cash_money", "1.00");
        OrderDetialActivity d = open(OrderDetialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetialActivity.class).putExtra("order_id", id(other) + ""));
        TestServer.await(() -> text(d, R.id.tv_order_id).equals(id(other) + ""));
        assertEquals("未付款\t\t 到付", text(d, R.id.tv_pay_style));
        tap(d, R.id.m_ll_to_pay);
        assertEquals("账户余额：1.00", text(dialog(), R.id.m_tv_yve));
        tap(dialog(), R.id.m_rl_yve);
        tap(dialog(), R.id.m_btn_paymoney);
        assertEquals("余额不足", toast());
        assertEquals(0, other.get("payment_status"));
        tap(dialog(), R.id.m_rl_weixn);
        tap(dialog(), R.id.m_btn_paymoney);
        // The WeChat path creates a prepay id on the server but does not mark the order paid or
        // touch the balance.
        TestServer.await(() -> other.get("prepay_id") != null);
        assertEquals(0, other.get("payment_status"));
        assertEquals("1.00", m.get("cash_money"));

        System.setProperty("courier.server", "http://127.0.0.1:1"); // nothing answers there
        // Opened while the property points nowhere, so this list's first load fails.
        OrderManagerActivity again = open(OrderManagerActivity.class, null);
        ((TabLayout) again.findViewById(R.id.m_tab_layout_order)).getTabAt(2).select();
        settle();
        // The server address is restored before the pull, so only the refresh reaches the server.
        System.setProperty("courier.server", net.server.url());
        View page = again.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView list = page.findViewById(R.id.m_rec_unfinish);
        drag(page.findViewById(R.id.smart_refresh_unfinish), true);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        layout(again);
        tap(list.getChildAt(0).findViewById(R.id.m_to_pay));
        tap(dialog(), R.id.m_rl_yve);
        tap(dialog(), R.id.m_btn_paymoney);
        // Paying by balance from this reloaded list keeps the dialog showing, and the order stays
        // unpaid on the server.
        assertTrue(dialog().isShowing());
        assertEquals(0, other.get("payment_status"));
    }
}
