/*
 * Signs in a member with a balance of 100.00 and fills the home order form through its dialogs and
 * helper screens. It checks the price the form shows, then pays two orders and reads what the
 * server's store recorded. The helpers are static so PriceAndCouponTest reuses them: mapPick
 * answers the map request with a fixed point, sender seeds and picks a saved address, and goods
 * and wheel choose from bottom dialogs. The first order is paid from balance. The second is first
 * left unpaid with WeChat and then set to cash on delivery, and the same store record shows both
 * steps.
 */
package net.selnolin.iyunbeispeed.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.ui.activity.CommonlyAddressActivity;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.MapActivity;
import net.selnolin.iyunbeispeed.ui.activity.PaySuccessActivity;
import net.selnolin.iyunbeispeed.ui.activity.ReceiveAddresActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: fill the order form, get the server's price, submit, pay (balance; WeChat left unpaid, then cash on delivery). */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    /** Opens the map from the row and hands back a picked point as MapActivity answers it. */
    static void mapPick(MainActivity home, View mapButton, String place, String lat, String lng) throws Exception {
        // The map screen is never built: started returns the intent the tap fired, and
        // receiveResult feeds back an OK result shaped like MapActivity's.
        tap(mapButton);
        Intent asked = started(home);
        assertEquals(MapActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("city_id", "1").putExtra("mapaddr", place).putExtra("lat", lat).putExtra("lng", lng));
        // Lets the result handling and any request it starts finish before callers read the form.
        settle();
    }

    /** A saved sender address of the member on the server, chosen on the form through the saved-address screen. */
    static void sender(TestServer net, Map<String, Object> me, MainActivity home) throws Exception {
        // The address goes into the store before the saved-address screen opens, so that screen
        // finds it.
        net.server.store.addresses.add(map("addr_id", 9001, "member_id", me.get("member_id"), "name", "王五", "mobile", "13911112222",
                "addr", "2号楼301", "map_addr", "湖畔示范社区", "lat", "30.2741", "lng", "120.1551", "city_id", 1));
        tap(home, R.id.btn_common_used);
        CommonlyAddressActivity saved = next(home, CommonlyAddressActivity.class);
        // Row 0 is chosen and back returns to the form, where the sender label then shows this
        // entry's map_addr.
        tap(rows(saved.findViewById(R.id.m_rec_address)).get(0));
        back(home, saved);
    }

    static void goods(MainActivity home, int item) throws Exception {
        tap(home, R.id.my_goods);
        // item is the row index in the goods dialog; in the first test index 1 gives the 文件 label.
        tap(rows(dialog().findViewById(R.id.m_rec_goods)).get(item));
        tap(dialog(), R.id.m_tv_confirm);
    }

    /** Picks the wheel's item with a finger: down on the middle row, up the rows to the item, then off (five rows show). */
    static void wheel(MainActivity home, int viewId, int item) throws Exception {
        tap(home, viewId);
        WheelView w = dialog().findViewById(R.id.wv_);
        // Measured with zero specs, so the wheel has a height before touch positions are computed
        // from it.
        w.measure(0, 0);
        // With five rows shown, row is a fifth of the height and y, at 2.5 rows, is the middle of
        // the centre row; e.g. picking item 1 from current item 0 gives to = y − row, a drag up of
        // one row.
        float row = w.getMeasuredHeight() / 5f, y = row * 2.5f, to = y - (item - w.getCurrentItem()) * row;
        long t = SystemClock.uptimeMillis();
        // The events share the down time t and are 100 ms apart; x stays at 10, so only the
        // vertical move counts.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, to, 0));
        tap(dialog(), R.id.m_tv_confirm);
    }

    @Test
    public void placeAndPayOrders() throws Exception {
        Map<String, Object> me = net.signIn("13900000002");
        // The balance is set on the server's member map, which reads 84.00 after 16.00 is paid.
        me.put("cash_money", "100.00");
        List<Map<String, Object>> orders = net.server.store.orders;
        // started offline: the phone's place isn't found, the sender is picked from the saved ones
        ConnectivityManager phone = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is kept so it can be restored once the form has opened offline.
        NetworkInfo online = phone.getActiveNetworkInfo();
        shadowOf(phone).setActiveNetworkInfo(null);
        MainActivity home = open(MainActivity.class, null);
        // With no network the sender row keeps its prompt, because the phone's place is not found.
        assertEquals("点击填写发货地址", text(home, R.id.m_tv_addres_name));
        // The network returns before the sender is picked, since the saved-address list comes from
        // the server.
        shadowOf(phone).setActiveNetworkInfo(online);
        sender(net, me, home);
        assertEquals("湖畔示范社区", text(home, R.id.m_tv_addres_name));

        // Each press of the call button is refused with a toast for the first missing field, in
        // the order receiver name, receiver phone, goods type; no order reaches the store.
        tap(home, R.id.m_btn_call_main);
        assertEquals("请输入收件人姓名，若非顺单点击删除键", toast());
        type(home, R.id.item_m_edit_send_name, "李雷");
        tap(home, R.id.m_btn_call_main);
        assertEquals("请输入收件人电话", toast());
        type(home, R.id.item_m_edit_send_phone, "13812345678");
        type(home, R.id.item_m_edit_address_detial, "3单元502");
        mapPick(home, home.findViewById(R.id.item_m_rl_choice_addres), "橘子大厦", "30.2598", "120.1765");
        tap(home, R.id.m_btn_call_main);
        assertEquals("请选择物品类型", toast());
        assertEquals(0, orders.size());

        goods(home, 1);
        assertEquals("文件", text(home, R.id.tv_goods_type));
        // Urgent is switched on here and stays on into the second order.
        tap(home, R.id.m_img_urgent_right);
        wheel(home, R.id.my_xiaofei, 1);
        assertEquals("小费5元", text(home, R.id.tv_goods_xiaofei));
        wheel(home, R.id.my_code, 1);
        assertEquals("仅需取货码", text(home, R.id.tv_goods_code));
        // a reserved pickup: the dialog opens on the earliest time it allows, confirmed as its wheels show it;
        // that slot is refused once the minute turns, so the step begins with at least 15 s of the minute left
        while (Calendar.getInstance().get(Calendar.SECOND) >= 45) Thread.sleep(500);
        tap(home, R.id.my_send_time);
        View times = dialog().getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        // The day wheel's index counts days from today, so index 0 is today.
        day.add(Calendar.DATE, ((WheelView) times.findViewById(R.id.whellview_day)).getCurrentItem());
        // shown rebuilds the confirmed time from the three wheels, whose hour and minute indexes
        // are the hour and minute themselves; the form label must match it exactly.
        String shown = new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + String.format("%02d:%02d",
                ((WheelView) times.findViewById(R.id.whellview_hours)).getCurrentItem(), ((WheelView) times.findViewById(R.id.whellview_minutes)).getCurrentItem());
        tap(dialog(), R.id.m_tv_confirm);
        assertEquals(shown, text(home, R.id.tv_sendtime));
        // 2.6 km from the sender, within the 3 km of the base price 8; urgent 3, tip 5
        assertEquals("(2.6km)", text(home, R.id.m_tv_distacne));
        assertEquals("¥16.00", text(home, R.id.m_need_pay_money));

        tap(home, R.id.m_btn_call_main);
        Dialog pay = dialog();
        assertEquals("¥16.00", text(pay, R.id.m_yve));
        // No address notice comes with the pay dialog while the sender still exists on the server.
        assertNull(StartPromptsTest.showing(R.id.m_tv_title_delet)); // its sender is saved on the server
        tap(pay, R.id.m_rl_yve);
        tap(pay, R.id.m_btn_paymoney);
        PaySuccessActivity done = next(home, PaySuccessActivity.class);
        Map<String, Object> first = orders.get(0);
        // meet_time is the shown time in epoch seconds in the phone's zone; verify_class "2" and
        // jiaji "1" are what the code wheel's item 1 and the urgent switch send.
        assertEquals(map("payment_status", 1, "order_amount", "16.00", "verify_class", "2", "jiaji", "1", "goods_type", "文件",
                        "meet_time", (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(shown).getTime() / 1000), "s_name", "李雷", "s_map_addr", "橘子大厦"),
                pick(first, "payment_status", "order_amount", "verify_class", "jiaji", "goods_type", "meet_time", "s_name", "s_map_addr"));
        assertEquals("84.00", me.get("cash_money"));
        // Ordering again clears the receiver, time, tip and distance checked below; urgent is
        // kept, as the second price shows.
        tap(done, R.id.btn_again);
        assertEquals("", text(home, R.id.item_m_edit_send_name));
        assertEquals("立即取件", text(home, R.id.tv_sendtime));
        assertEquals("", text(home, R.id.tv_goods_xiaofei));
        assertEquals(View.GONE, home.findViewById(R.id.m_tv_distacne).getVisibility());

        // the second order: its first receiver from the receivers of the last order, a second one typed and from the map
        tap(home, R.id.item_btn_common_used);
        ReceiveAddresActivity history = next(home, ReceiveAddresActivity.class);
        // Row 0 is the receiver of the last order, and choosing it refills the receiver name.
        tap(rows(history.findViewById(R.id.m_rec_receive_address)).get(0));
        back(home, history);
        assertEquals("李雷", text(home, R.id.item_m_edit_send_name));
        tap(home, R.id.btn_same_way);
        // Child 0 of llyt_address_same_way is the first receiver block; child 1 is the one the
        // button just added.
        View second = ((ViewGroup) home.findViewById(R.id.llyt_address_same_way)).getChildAt(1);
        type(second, R.id.item_m_edit_send_name, "韩梅梅");
        type(second, R.id.item_m_edit_send_phone, "13812345679");
        type(second, R.id.item_m_edit_address_detial, "8楼");
        mapPick(home, second.findViewById(R.id.item_m_rl_choice_addres), "风铃商场", "30.3020", "120.1580");
        // 2.6 km → 8; 3.1 km → 8 + 2 for the km begun beyond 3; urgent (left on by the last order) 3 × 2
        assertEquals("¥24.00", text(home, R.id.m_need_pay_money));
        // the sender was deleted on another device: the order goes out, with a notice to check its address
        net.server.store.addresses.clear();
        tap(home, R.id.m_btn_call_main);
        Dialog notice = StartPromptsTest.showing(R.id.m_tv_title_delet);
        assertEquals("地址可能不存在，请核实", text(notice, R.id.m_tv_title_delet));
        tap(notice, R.id.m_btn_sure);
        assertFalse(notice.isShowing());
        // After the notice is dismissed, the pay dialog is looked up again.
        pay = StartPromptsTest.showing(R.id.m_btn_paymoney);
        tap(pay, R.id.m_rl_weixn);
        tap(pay, R.id.m_btn_paymoney);
        // WeChat creates the order with a prepay_id but leaves payment_status 0 and opens no
        // success screen.
        Map<String, Object> cod = orders.get(1);
        assertEquals(0, cod.get("payment_status"));
        assertNotNull(cod.get("prepay_id"));
        tap(pay, R.id.m_rl_daofu);
        // Cash on delivery is chosen in the same dialog; the checks below read the same record,
        // now cash_on_delivery 1 and still unpaid.
        tap(pay, R.id.m_btn_paymoney);
        next(home, PaySuccessActivity.class);
        assertEquals(map("payment_status", 0, "cash_on_delivery", 1, "order_amount", "24.00"),
                pick(cod, "payment_status", "cash_on_delivery", "order_amount"));
    }

    /**
     * Copies only the named keys, with null for any that are absent, so a whole-map equals checks
     * just those fields.
     */
    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = map();
        for (String k : keys) out.put(k, from.get(k));
        return out;
    }
}
