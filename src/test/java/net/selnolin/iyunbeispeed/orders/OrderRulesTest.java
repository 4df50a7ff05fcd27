package net.selnolin.iyunbeispeed.orders;

import java.util.Map;

import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.bean.CancelAlterInfo;
import net.selnolin.iyunbeispeed.observable.EvaluateOrder;
import net.selnolin.iyunbeispeed.observable.OrderDetial;
import net.selnolin.iyunbeispeed.observable.OrderObserable;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static net.selnolin.iyunbeispeed.TestServer.call;
import static org.junit.Assert.assertEquals;

/** The server's order rules the jobs rest on, through the app's own network layer: what it refuses, and the refund before a rider. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    @Rule
    public TestServer net = new TestServer();

    private static TokenMap<String, Object> order(Map<String, Object> o, Object... kv) {
        TokenMap<String, Object> map = new TokenMap<>();
        map.put("order_id", id(o));
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void refusalsAndFullRefundBeforeRider() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        Map<String, Object> a = place(net, m, "0", ""), b = place(net, m, "0", "");
        OrderDetial detail = new OrderDetial();
        OrderObserable list = new OrderObserable();
        m.put("cash_money", "5.00");
        assertEquals("余额不足", call(detail.blacnePay(order(a))));
        assertEquals("5.00", m.get("cash_money"));
        m.put("cash_money", "100.00");
        call(detail.blacnePay(order(a)));
        assertEquals("订单已支付", call(detail.blacnePay(order(a))));
        assertEquals("订单未完成，不能删除", call(list.deletOrder(order(a))));

        // before a rider takes it, cancelling gives all the money back
        CancelAlterInfo rate = (CancelAlterInfo) call(detail.get_refundrate(order(a)));
        assertEquals("1", rate.getRefund_type());
        call(detail.cancleOrder(order(a)));
        assertEquals("100.00", m.get("cash_money"));

        api(net, m, "payment/cashPay", "order_id", id(b));
        for (int i = 0; i < 2; i++) net.server.orders.advance(id(b));
        assertEquals("订单已在配送中，不能取消", call(detail.cancleOrder(order(b))));
        net.server.orders.advance(id(b));
        assertEquals("该订单不能评价", call(new EvaluateOrder().evluateOrder(order(b, "content", "好", "comment_imgs", "", "tag_id", "", "order_score", 50))));

        net.signIn("13900000002");
        assertEquals("订单不存在", call(detail.orderDetial(order(b))));
    }
}
