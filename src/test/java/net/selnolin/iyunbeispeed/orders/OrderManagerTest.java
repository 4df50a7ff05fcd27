/*
 * Exercises the order manager: its four tabs of orders, deleting, urging a rider, filtering by
 * sender address and playing voice remarks. Each test builds server state first through
 * OrderSteps.api and place, moving orders on to set their stage. It then opens
 * OrderManagerActivity, whose fragments list the pages in tab order: taken, unfinished, finished,
 * cancelled. Rows exist only after a layout pass, and lists fill asynchronously, so
 * TestServer.await polls adapter counts before any row is read or tapped. Tab titles carry counts,
 * which the tests read back after refreshes and loads.
 */
package net.selnolin.iyunbeispeed.orders;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.activity.MapTrackActivity;
import net.selnolin.iyunbeispeed.ui.activity.MyAddressActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderManagerActivity;
import net.selnolin.iyunbeispeed.ui.activity.PaySuccessActivity;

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
public class OrderManagerTest {
    @Rule
    public TestServer net = new TestServer();

    /** Job 1: four tabs list the server's orders of their kind, counts in the titles, pull to refresh, load more. */
    @Test
    public void tabsListOrdersWithCountsRefreshAndMore() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "500.00");
        List<Map<String, Object>> o = new ArrayList<>();
        // Twenty-two orders are needed so the unfinished tab spans more than one page.
        for (int i = 0; i < 22; i++) o.add(place(net, m, "0", ""));
        api(net, m, "payment/BalancePay", "order_id", id(o.get(0)));
        api(net, m, "payment/BalancePay", "order_id", id(o.get(1)));
        // Order 3 stays unpaid here because it is cancelled below, so it is not counted in any
        // open tab.
        for (int i = 2; i < 22; i++) if (i != 3) api(net, m, "payment/cashPay", "order_id", id(o.get(i)));
        // Stages after this: orders 0 and 1 are taken (one and two moves on), order 2 is finished
        // (three), order 3 is cancelled, and orders 4 to 21 are waiting, which is 18.
        net.server.orders.advance(id(o.get(0)));
        net.server.orders.advance(id(o.get(1)));
        net.server.orders.advance(id(o.get(1)));
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(o.get(2)));
        api(net, m, "order/CancelOrder", "order_id", id(o.get(3)));

        // entered from the payment-success screen's "watch order"
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        tap(paid, R.id.btn_watch_order);
        // The payment-success screen closes itself when it hands over to the order manager.
        assertTrue(paid.isFinishing());
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class, shadowOf(paid).getNextStartedActivity()).setup().get();
        TabLayout tabs = a.findViewById(R.id.m_tab_layout_order);
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        // The first title changes once the counts have arrived, so waiting on it means every tab
        // count has loaded.
        TestServer.await(() -> "已接单 2".equals(String.valueOf(tabs.getTabAt(0).getText())));
        // The cancelled tab's title carries no count.
        assertEquals(Arrays.asList("已接单 2", "未完成 18", "已完成 1", "已取消"), titles(tabs));
        layout(a);
        RecyclerView taken = pages.get(0).getView().findViewById(R.id.m_rec_unfinish);
        // Row 0 is order 1, which is delivering, and row 1 is order 0, which is waiting for
        // pickup.
        assertEquals(Arrays.asList("配送中", "待取货"), rows(taken, R.id.m_order_status));
        assertEquals("订单号:" + id(o.get(1)), rows(taken, R.id.m_tv_ordernum).get(0));
        assertEquals("人民广场-2号楼301", rows(taken, R.id.m_tv_get_address).get(0));
        assertEquals("徐家汇-5栋2单元", rows(taken, R.id.m_tv_receive_address).get(0));

        // a rider takes one more order; pulling the first tab down shows it
        net.server.orders.advance(id(o.get(21)));
        drag(pages.get(0).getView().findViewById(R.id.smart_refresh_unfinish), true);
        TestServer.await(() -> taken.getAdapter().getItemCount() == 3);
        assertEquals("已接单 3", String.valueOf(tabs.getTabAt(0).getText()));

        // the unfinished tab: 15 a page, pulling up at the end loads the rest
        tabs.getTabAt(1).select();
        RecyclerView waiting = pages.get(1).getView().findViewById(R.id.m_rec_unfinish);
        // A page holds 15 rows, so only 15 of the 17 waiting orders load at first.
        TestServer.await(() -> waiting.getAdapter().getItemCount() == 15);
        layout(a);
        // Scrolling to the last loaded row puts the list at its end, which pulling up needs in
        // order to load the next page.
        waiting.scrollToPosition(14);
        layout(a);
        drag(pages.get(1).getView().findViewById(R.id.smart_refresh_unfinish), false);
        // 15 on the first page plus the 2 remaining gives 17, and the tab title follows.
        TestServer.await(() -> waiting.getAdapter().getItemCount() == 17);
        assertEquals("未完成 17", String.valueOf(tabs.getTabAt(1).getText()));
    }

    /** Job 5: delete an ended order from the last tab (first changing one's mind), then urge the rider of a taken order. */
    @Test
    public void deleteEndedOrderAndUrgeRider() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        // ended is cancelled without being paid; taken is paid and moved on once.
        Map<String, Object> ended = place(net, m, "0", ""), taken = place(net, m, "0", "");
        api(net, m, "order/CancelOrder", "order_id", id(ended));
        api(net, m, "payment/cashPay", "order_id", id(taken));
        net.server.orders.advance(id(taken));
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        TabLayout tabs = a.findViewById(R.id.m_tab_layout_order);
        tabs.getTabAt(3).select();
        // The cancelled page uses a different RecyclerView id from the other tabs.
        RecyclerView cancelled = pages.get(3).getView().findViewById(R.id.m_rec_finish);
        TestServer.await(() -> cancelled.getAdapter().getItemCount() == 1);
        layout(a);
        tap(cancelled.getChildAt(0).findViewById(R.id.m_ll_delete_order));
        assertEquals("是否删除该订单?", text(dialog(), R.id.m_tv_title_delet));
        tap(dialog(), R.id.m_btn_cancle);
        // Cancelling the dialog leaves the row, and the server's order, in place.
        assertEquals(1, cancelled.getAdapter().getItemCount());
        tap(cancelled.getChildAt(0).findViewById(R.id.m_ll_delete_order));
        tap(dialog(), R.id.m_btn_sure);
        TestServer.await(() -> cancelled.getAdapter().getItemCount() == 0);
        // The sure button removes the order from the server store itself, not only from the list.
        assertFalse(net.server.store.orders.contains(ended));

        tabs.getTabAt(0).select();
        RecyclerView rec = pages.get(0).getView().findViewById(R.id.m_rec_unfinish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 1);
        layout(a);
        tap(rec.getChildAt(0).findViewById(R.id.m_knight_location));
        MapTrackActivity map = Robolectric.buildActivity(MapTrackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestServer.await(() -> text(map, R.id.tv_ps_name).equals("配送员：" + taken.get("rid_nickname")));
        tap(map, R.id.m_btn_Urge_qs);
        // Waiting on the close view tells the urge dialog apart from any earlier dialog that
        // dialog() might still return.
        TestServer.await(() -> dialog().findViewById(R.id.close) != null && dialog().isShowing());
        // One urge raises press_num on the server's order from nothing to 1.
        assertEquals(1, taken.get("press_num"));
        tap(dialog(), R.id.close);
        assertFalse(dialog().isShowing());
    }

    /** Job 1: a row bound again for another order (a newer one on top after pulling down) shows that order's own buttons and voice. */
    @Test
    public void reboundRowShowsItsOwnOrder() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        m.put("cash_money", "100.00");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(net.server.url() + "/voice/301.amr"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // order_type 1 with voice_addr makes a voice order; it is paid cash on delivery, so once
        // delivered it still awaits payment.
        Map<String, Object> unpaid = place(net, m, "0", "", "order_type", 1, "voice_addr", "voice/301.amr");
        api(net, m, "payment/cashPay", "order_id", id(unpaid));
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(unpaid));
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.m_tab_layout_order)).getTabAt(2).select();
        View page = a.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView rec = page.findViewById(R.id.m_rec_unfinish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 1);
        layout(a);
        // A delivered order that is still unpaid shows the pay button on its row.
        assertEquals(View.VISIBLE, rec.getChildAt(0).findViewById(R.id.m_to_pay).getVisibility());
        // The row's clip player is taken from the app's player list so its state can be checked
        // once the row is bound again.
        MediaPlayer first = App.getInstance().getPlayers().get(0);

        Map<String, Object> rated = place(net, m, "0", "", "order_type", 1, "voice_addr", "voice/301.amr");
        api(net, m, "payment/BalancePay", "order_id", id(rated));
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(rated));
        // Rating marks this order completed; it is newer, so after the pull it takes row 0 and the
        // view of the earlier row.
        api(net, m, "order/CommentOrder", "order_id", id(rated), "order_score", 50, "content", "很好");
        drag(page.findViewById(R.id.smart_refresh_unfinish), true);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 2);
        layout(a);
        assertEquals("已完成", text(rec.getChildAt(0), R.id.m_order_status));
        // The rebound row must hide the pay button and the delivery message the unpaid order had
        // shown.
        assertEquals(View.GONE, rec.getChildAt(0).findViewById(R.id.m_to_pay).getVisibility());
        assertEquals(View.GONE, rec.getChildAt(0).findViewById(R.id.tv_distribution_mesg).getVisibility());
        // END is the state a player enters after release, so binding the row to another order
        // released the earlier clip's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /**
     * Builds a local address row carrying the server's addr_id, so choosing it in
     * MyAddressActivity yields that id; addrId is parsed from its text, so it must hold a whole
     * number.
     */
    private static CommonlyAddressinfo sender(Object addrId, String mapAddr) {
        CommonlyAddressinfo a = new CommonlyAddressinfo();
        a.setAddrId(Integer.parseInt(String.valueOf(addrId)));
        a.setSendMapAddrs(mapAddr);
        a.setSendAddressdetial("1号");
        a.setUserName("王先生");
        a.setSendMobile("13900000001");
        return a;
    }

    /** Picks a sender address in MyAddressActivity (row, or -1 for all) and brings its result back to the order manager. */
    private static void choose(OrderManagerActivity a, int row) throws Exception {
        tap(a, R.id.ll_choce_addres);
        Intent open = shadowOf(a).getNextStartedActivity();
        MyAddressActivity my = Robolectric.buildActivity(MyAddressActivity.class, open).setup().get();
        layout(my);
        RecyclerView rows = my.findViewById(R.id.rec_addres);
        // A negative row taps the all-addresses entry; otherwise the row at that index is tapped,
        // which needs the layout pass above.
        tap(row < 0 ? my.findViewById(R.id.rl_all_address) : rows.getChildAt(row));
        // Robolectric does not route a result back on its own, so the picker's result intent is
        // delivered to the manager by hand.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(my).getResultIntent());
    }

    /** Job 9: the lists filtered by the sender address picked in MyAddressActivity; an address deleted on the server is refused. */
    @Test
    public void filterBySenderAddress() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        Object home = ((Map<?, ?>) api(net, m, "addr/SaveAddr", "name", "王先生", "mobile", "13900000001", "addr", "1号",
                "map_addr", "人民广场", "lat", "31.232", "lng", "121.475")).get("addr_id");
        Object shop = ((Map<?, ?>) api(net, m, "addr/SaveAddr", "name", "王先生", "mobile", "13900000001", "addr", "1号",
                "map_addr", "南京东路", "lat", "31.238", "lng", "121.480")).get("addr_id");
        BaseDaoImpl<CommonlyAddressinfo, Integer> dao = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), CommonlyAddressinfo.class);
        dao.save(sender(home, "人民广场"));
        dao.save(sender(shop, "南京东路"));
        // Home gets two orders and shop one, each paid and moved on once, so all three are taken.
        for (Object addr : new Object[]{home, home, shop}) {
            Map<String, Object> o = place(net, m, String.valueOf(addr), "");
            api(net, m, "payment/cashPay", "order_id", id(o));
            net.server.orders.advance(id(o));
        }
        // A fourth order at shop is cancelled without being paid, so it appears only in the last
        // tab.
        api(net, m, "order/CancelOrder", "order_id", id(place(net, m, String.valueOf(shop), "")));
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.m_tab_layout_order);
        RecyclerView rec = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.m_rec_unfinish);
        RecyclerView ended = a.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.m_rec_finish);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 3);
        assertEquals("全部订单", text(a, R.id.tv_now_address));

        // Row 1 of the picker is the shop address here, which leaves one taken order and one
        // cancelled order.
        choose(a, 1);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 1);
        assertEquals("南京东路", text(a, R.id.tv_now_address));
        assertEquals("已接单 1", String.valueOf(tabs.getTabAt(0).getText()));
        tabs.getTabAt(3).select();
        TestServer.await(() -> ended.getAdapter().getItemCount() == 1);
        // Lets the last tab's pending work finish before the address is deleted on the server.
        idle();

        api(net, m, "addr/DelAddr", "addr_id", home);
        // Row 0 is home, which the server no longer has, so the filter is refused and the lists
        // return to all three orders.
        choose(a, 0);
        TestServer.await(() -> "改地址已被删除".equals(toast()));
        TestServer.await(() -> rec.getAdapter().getItemCount() == 3);
        idle(); // the ended tab, refused the deleted address, keeps no row of the address before
        assertEquals(0, ended.getChildCount());

        choose(a, -1);
        // Choosing all addresses resets the label to the all-orders text.
        assertEquals("全部订单", text(a, R.id.tv_now_address));
    }

    /** Job 7: a voice order's clip plays from its row, in the taken tab and in the finished tab; a second tap stops it. */
    @Test
    public void voiceRowPlaysAndSecondTapStops() throws Exception {
        Map<String, Object> m = net.signIn("13900000001");
        // A 4200 ms clip at the voice address lets Robolectric's media player prepare it for both
        // orders.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(net.server.url() + "/voice/301.amr"), new ShadowMediaPlayer.MediaInfo(4200, 0));
        Map<String, Object> taken = place(net, m, "0", "", "order_type", 1, "voice_addr", "voice/301.amr"),
                done = place(net, m, "0", "", "order_type", 1, "voice_addr", "voice/301.amr");
        api(net, m, "payment/cashPay", "order_id", id(taken));
        api(net, m, "payment/cashPay", "order_id", id(done));
        net.server.orders.advance(id(taken));
        for (int i = 0; i < 3; i++) net.server.orders.advance(id(done));
        OrderManagerActivity a = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        // The same steps run on the taken tab (0) and the finished tab (2), which both use the
        // same RecyclerView id.
        for (int tab : new int[]{0, 2}) {
            ((TabLayout) a.findViewById(R.id.m_tab_layout_order)).getTabAt(tab).select();
            RecyclerView rec = a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.m_rec_unfinish);
            TestServer.await(() -> rec.getAdapter().getItemCount() == 1);
            layout(a);
            tap(rec.getChildAt(0).findViewById(R.id.rl_voice));
            TestServer.await(() -> MediaManager.getInstance().isPlaying());
            tap(rec.getChildAt(0).findViewById(R.id.rl_voice));
            // The second tap stops playback at once, so no wait is needed before this check.
            assertFalse(MediaManager.getInstance().isPlaying());
        }
    }

    /**
     * Returns each tab title as text in tab order, counts included.
     */
    private static List<String> titles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }
}
