/*
 * Exercises the order detail screen against the test server with orders at known stages. Each test
 * places and pays an order through OrderSteps, then moves it on a number of times: once gives
 * "taken", twice "delivering", three times a delivered order. It then opens OrderDetialActivity
 * through open, which waits for the order id to show. The tests cover what the detail shows,
 * cancelling with and without a refund deduction, and the timeline, voice remark and rider call.
 * Server state is checked by reading the order and member maps, which are the store's own objects.
 */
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static net.selnolin.iyunbeispeed.Screen.*;
import static net.selnolin.iyunbeispeed.orders.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Zone shanghai = new Zone("Asia/Shanghai");

    /**
     * Blocks until the screen shows o's id, so a test never taps buttons on a detail that is still
     * loading.
     */
    private OrderDetialActivity open(Intent intent, Map<String, Object> o) throws Exception {
        OrderDetialActivity d = Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
        TestServer.await(() -> text(d, R.id.tv_order_id).equals(id(o) + ""));
        return d;
    }

    /**
     * The order id travels as a String extra, so the int is turned into text with + "".
     */
    private Intent detail(Map<String, Object> o) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetialActivity.class).putExtra("order_id", id(o) + "");
    }

    /** Job 2: a list row opens the detail, which shows the order as the server holds it (a remark shorter than 22 characters too). */
    @Test
    public void rowOpensDetailWithAmountsAddressesGoodsRiderRemarkAndState() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "100.00");
        Map<String, Object> o = place(net, m, "0", "易碎品轻放");
        // Paying by balance needs cash_money set beforehand; 100.00 is more than the order amount
        // the tests rely on.
        api(net, m, "payment/BalancePay", "order_id", id(o));
        net.server.orders.advance(id(o));
        net.server.orders.advance(id(o));
        OrderManagerActivity list = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        // The list's first page fragment is the taken tab; two moves on put the order there as its
        // only row.
        RecyclerView rec = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.m_rec_unfinish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        layout(list);
        tap(rec.getChildAt(0));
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

    /**
     * Job 4: cancel from the detail: before a rider takes the order all the money comes back; after, the refund-rate dialog
     * (first dismissed), then the refund, and the order shows as cancelled; once the rider has the goods, it is refused.
     */
    @Test
    public void cancelShowsRefundRateThenRefunds() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "100.00");
        Map<String, Object> early = place(net, m, "0", "");
        // The order is paid but not moved on, so no rider has it yet and the dialog offers the
        // full amount back.
        api(net, m, "payment/BalancePay", "order_id", id(early));
        OrderDetialActivity e = open(detail(early), early);
        tap(e, R.id.tv_cancle_order);
        assertEquals("取消后订单金额¥" + early.get("order_amount") + "将全额退回，确定取消吗？", text(dialog(), R.id.tv_content));
        tap(dialog(), R.id.btn_sure_evaluate);
        TestServer.await(e::isFinishing);
        // The balance is exactly back to its starting 100.00, which shows the whole payment was
        // returned.
        assertEquals("100.00", m.get("cash_money"));

        Map<String, Object> o = place(net, m, "0", "");
        api(net, m, "payment/BalancePay", "order_id", id(o));
        net.server.orders.advance(id(o));
        // left is the balance after paying, before any refund.
        double paid = Double.parseDouble((String) o.get("order_amount")), left = 100 - paid;
        OrderDetialActivity d = open(detail(o), o);

        tap(d, R.id.tv_cancle_order);
        TestServer.await(() -> dialog() != null && dialog().isShowing());
        // The refund is 80% rounded to cents: for an amount of 12.35, 12.35 * 80 = 988, and 988 /
        // 100.0 gives 9.88; %% prints a literal percent sign.
        String rate = String.format("骑士已接单，取消将扣除订单金额的20%%，退款¥%.2f，确定取消吗？", Math.round(paid * 80) / 100.0);
        assertEquals(rate, text(dialog(), R.id.tv_content));
        tap(dialog(), R.id.btn_cancle_evaluate);
        // Dismissing the dialog must not reach the server, so the order is still taken.
        assertEquals("taken", o.get("status"));

        tap(d, R.id.tv_cancle_order);
        // The second tap opens a fresh dialog, so it is fetched again rather than reusing the
        // first one.
        TestServer.await(() -> dialog().isShowing());
        Dialog sure = dialog();
        tap(sure, R.id.btn_sure_evaluate);
        TestServer.await(() -> "取消成功".equals(toast()));
        assertTrue(d.isFinishing());
        assertEquals("cancelled", o.get("status"));
        // The new balance is the money left plus the 80% refund; for example 87.65 + 9.88 is
        // stored as "97.53".
        assertEquals(String.format("%.2f", left + Math.round(paid * 80) / 100.0), m.get("cash_money"));

        OrderDetialActivity again = open(detail(o), o);
        assertEquals("已退款", text(again, R.id.tv_order_style));

        // the rider picks the goods up while the detail is open
        Map<String, Object> late = place(net, m, "0", "");
        api(net, m, "payment/cashPay", "order_id", id(late));
        net.server.orders.advance(id(late));
        OrderDetialActivity l = open(detail(late), late);
        // The second move on happens after the detail loaded, so the screen still offers cancel
        // while the server already has the order as delivering.
        net.server.orders.advance(id(late));
        tap(l, R.id.tv_cancle_order);
        TestServer.await(() -> "订单已在配送中，不能取消".equals(toast()));
        // The refused cancel leaves the detail open and the order unchanged on the server.
        assertFalse(l.isFinishing());
        assertEquals("delivering", late.get("status"));
    }

    /** Job 8: the delivery timeline of a delivered order, its voice remark played, the rider called. */
    @Test
    public void timelineVoiceRemarkAndCallRider() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        String voice = net.server.url() + "/voice/201.amr"; // where the app's media host points with the setting
        // Registering a 4200 ms clip at that address lets Robolectric's media player prepare it;
        // the detail shows this length as 4s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(4200, 0));
        Map<String, Object> o = place(net, m, "0", "", "note_voice", "voice/201.amr");
        api(net, m, "payment/cashPay", "order_id", id(o));
        // Three moves on give a delivered order, for which the map row opens the timeline screen
        // instead of the tracking map.
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(o));
        OrderDetialActivity d = open(detail(o), o);
        TestServer.await(() -> text(d, R.id.tv_voice_time_remk).equals("4s"));

        tap(d, R.id.m_view_bg_remk);
        TestServer.await(() -> MediaManager.getInstance().isPlaying());
        tap(d, R.id.m_view_bg_remk);
        // A second tap on the same remark stops playback at once, with no wait.
        assertFalse(MediaManager.getInstance().isPlaying());

        tap(d, R.id.ll_call_knoght);
        // The dial intent is read from the application's queue of started activities, not the
        // detail's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + o.get("rid_mobile"), dial.getDataString());

        tap(d, R.id.rl_to_map_track);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(SendListActivity.class.getName(), next.getComponent().getClassName());
        // 2025-12-15 15:40, 15:45, 15:52 and 16:20 in Shanghai
        o.put("create_time", 1765784400);
        o.put("receive_time", 1765784700);
        o.put("shipping_time", 1765785120);
        o.put("ok_time", 1765786800);
        SendListActivity s = Robolectric.buildActivity(SendListActivity.class, next).setup().get();
        // The completion time is the last field checked, so the test waits for it to be filled
        // before reading the others.
        TestServer.await(() -> !text(s, R.id.tv_ok_time).isEmpty());
        assertEquals("2025-12-15 15:40", text(s, R.id.tv_cread_timie));
        assertEquals("2025-12-15 15:45", text(s, R.id.tv_receive_timie));
        assertEquals("2025-12-15 15:52", text(s, R.id.tv_shipping_time));
        assertEquals("2025-12-15 16:20", text(s, R.id.tv_ok_time));
    }
}
