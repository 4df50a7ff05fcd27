package net.selnolin.iyunbeispeed.orders;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderManagerActivity;
import net.selnolin.iyunbeispeed.ui.activity.SendListActivity;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public TestServer net = new TestServer();

    private OrderDetialActivity open(Intent intent, Map<String, Object> o) throws Exception {
        OrderDetialActivity d = Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
        TestServer.await(() -> text(d, R.id.tv_order_id).equals(id(o) + ""));
        return d;
    }

    private Intent detail(Map<String, Object> o) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetialActivity.class).putExtra("order_id", id(o) + "");
    }

    /** Job 2: a list row opens the detail, which shows the order as the server holds it (a remark shorter than 22 characters too). */
    @Test
    public void rowOpensDetailWithAmountsAddressesGoodsRiderRemarkAndState() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "100.00");
        Map<String, Object> o = place(net, m, "0", "易碎品轻放");
        api(net, m, "payment/BalancePay", "order_id", id(o));
        net.server.orders.advance(id(o));
        net.server.orders.advance(id(o));
        OrderManagerActivity list = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        RecyclerView rec = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.m_rec_unfinish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 1);
        layout(list);
        rec.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetialActivity.class.getName(), next.getComponent().getClassName());

        OrderDetialActivity d = open(next, o);
        assertEquals("¥" + o.get("order_amount") + "  距离 3.2km", text(d, R.id.tv_amount_money));
        assertEquals("人民广场-2号楼301", text(d, R.id.tv_fh_address));
        assertEquals("王先生13900000001", text(d, R.id.tv_fh_name_phone));
        assertEquals("徐家汇-5栋2单元", text(d, R.id.tv_sh_address));
        assertEquals("李女士13900000002", text(d, R.id.tv_sh_name_phone));
        assertEquals("文件,食品", text(d, R.id.tv_goods_type));
        assertEquals(o.get("rid_nickname"), text(d, R.id.tv_knight_name));
        assertEquals(o.get("rid_mobile"), text(d, R.id.tv_knight_phone));
        assertEquals("易碎品轻放", text(d, R.id.tv_remake_msg));
        assertEquals("余额支付", text(d, R.id.tv_pay_style));
        assertEquals("立即配送", text(d, R.id.tv_sendtime));
        assertEquals("配送中", text(d, R.id.tv_order_style));
        assertEquals("骑士小哥已经取货正在派送中", text(d, R.id.tv_order_status));
    }

    /** Job 4: cancel from the detail: the refund-rate dialog (first dismissed), then the refund; the order shows as cancelled. */
    @Test
    public void cancelShowsRefundRateThenRefunds() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "100.00");
        Map<String, Object> o = place(net, m, "0", "");
        api(net, m, "payment/BalancePay", "order_id", id(o));
        net.server.orders.advance(id(o));
        double paid = Double.parseDouble((String) o.get("order_amount")), left = 100 - paid;
        OrderDetialActivity d = open(detail(o), o);

        click(d.findViewById(R.id.tv_cancle_order));
        TestServer.await(() -> dialog() != null && dialog().isShowing());
        String rate = String.format("骑士已接单，取消将扣除订单金额的20%%，退款¥%.2f，确定取消吗？", Math.round(paid * 80) / 100.0);
        assertEquals(rate, ((android.widget.TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        click(dialog().findViewById(R.id.btn_cancle_evaluate));
        assertEquals("taken", o.get("status"));

        click(d.findViewById(R.id.tv_cancle_order));
        TestServer.await(() -> dialog().isShowing());
        Dialog sure = dialog();
        click(sure.findViewById(R.id.btn_sure_evaluate));
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isFinishing());
        assertEquals("cancelled", o.get("status"));
        assertEquals(String.format("%.2f", left + Math.round(paid * 80) / 100.0), m.get("cash_money"));

        OrderDetialActivity again = open(detail(o), o);
        assertEquals("已退款", text(again, R.id.tv_order_style));
    }

    /** Job 8: the delivery timeline of a delivered order, its voice remark played, the rider called. */
    @Test
    public void timelineVoiceRemarkAndCallRider() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        String voice = "https://media.courier-app.example/voice/201.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(4200, 0));
        Map<String, Object> o = place(net, m, "0", "", "note_voice", "voice/201.amr");
        api(net, m, "payment/cashPay", "order_id", id(o));
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(o));
        OrderDetialActivity d = open(detail(o), o);
        TestServer.await(() -> text(d, R.id.tv_voice_time_remk).equals("4s"));

        click(d.findViewById(R.id.m_view_bg_remk));
        TestServer.await(() -> MediaManager.getInstance().isPlaying());
        click(d.findViewById(R.id.m_view_bg_remk));
        assertFalse(MediaManager.getInstance().isPlaying());

        click(d.findViewById(R.id.ll_call_knoght));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + o.get("rid_mobile"), dial.getDataString());

        // the first tap on the track row only arms it (the code sets a new listener); the second opens the timeline
        click(d.findViewById(R.id.rl_to_map_track));
        click(d.findViewById(R.id.rl_to_map_track));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(SendListActivity.class.getName(), next.getComponent().getClassName());
        SendListActivity s = Robolectric.buildActivity(SendListActivity.class, next).setup().get();
        TestServer.await(() -> !text(s, R.id.tv_ok_time).isEmpty());
        assertEquals(TimeToDtamp.stampToDate(o.get("create_time") + ""), text(s, R.id.tv_cread_timie));
        assertEquals(TimeToDtamp.stampToDate(o.get("receive_time") + ""), text(s, R.id.tv_receive_timie));
        assertEquals(TimeToDtamp.stampToDate(o.get("shipping_time") + ""), text(s, R.id.tv_shipping_time));
        assertEquals(TimeToDtamp.stampToDate(o.get("ok_time") + ""), text(s, R.id.tv_ok_time));
    }
}
