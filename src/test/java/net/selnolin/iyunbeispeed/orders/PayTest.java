package net.selnolin.iyunbeispeed.orders;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public TestServer net = new TestServer();

    /** Job 3: a delivered cash-on-delivery order paid from the list by balance (after tapping pay with no method); another stays unpaid with WeChat from the detail. */
    @Test
    public void payFromListByBalanceWeChatStaysUnpaid() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "50.00");
        Map<String, Object> o = place(net, m, "0", ""), other = place(net, m, "0", "");
        for (Map<String, Object> x : new Map[]{o, other}) {
            api(net, m, "payment/cashPay", "order_id", id(x));
            for (int i = 0; i < 3; i++) net.server.orders.advance(id(x));
        }
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.m_tab_layout_order)).getTabAt(2).select();
        RecyclerView rec = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.m_rec_unfinish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 2);
        layout(a);
        assertEquals("您的订单已配送完成，请及时付款", ((TextView) rec.getChildAt(1).findViewById(R.id.tv_distribution_mesg)).getText().toString());
        click(rec.getChildAt(1).findViewById(R.id.m_to_pay));
        Dialog pay = dialog();
        assertEquals("账户余额：50.00", ((TextView) pay.findViewById(R.id.m_tv_yve)).getText().toString());
        click(pay.findViewById(R.id.m_btn_paymoney));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.m_rl_yve).performClick();
        click(pay.findViewById(R.id.m_btn_paymoney));
        TestServer.await(() -> !pay.isShowing());
        double amount = Double.parseDouble((String) o.get("order_amount"));
        assertEquals(1, o.get("payment_status"));
        assertEquals("余额支付", o.get("payment_class_name"));
        assertEquals(String.format("%.2f", 50 - amount), m.get("cash_money"));
        Map<String, Object> log = net.server.store.balanceLogs.get(0);
        assertEquals(m.get("member_id") + "/0/" + o.get("order_amount"), log.get("member_id") + "/" + log.get("log_type") + "/" + log.get("amount"));
        layout(a);
        TestServer.await(() -> rec.getChildAt(1).findViewById(R.id.m_to_pay).getVisibility() == View.GONE);
        assertEquals("待评价", ((TextView) rec.getChildAt(1).findViewById(R.id.m_order_status)).getText().toString());

        OrderDetialActivity d = Robolectric.buildActivity(OrderDetialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetialActivity.class).putExtra("order_id", id(other) + "")).setup().get();
        TestServer.await(() -> text(d, R.id.tv_order_id).equals(id(other) + ""));
        assertEquals("未付款\t\t 到付", text(d, R.id.tv_pay_style));
        click(d.findViewById(R.id.m_ll_to_pay));
        dialog().findViewById(R.id.m_rl_weixn).performClick();
        click(dialog().findViewById(R.id.m_btn_paymoney));
        TestServer.await(() -> other.get("prepay_id") != null);
        assertNotNull(other.get("prepay_id"));
        assertEquals(0, other.get("payment_status"));
        assertEquals(String.format("%.2f", 50 - amount), m.get("cash_money"));
    }
}
