/*
 * Covers two address lists. Recent receivers live only in the local database: the test saves three
 * rows and opens the list with one of them as the receiver in use. It checks search by name or
 * phone, the stronger delete warning for the receiver in use, and that picking a row returns it as
 * the activity result. Sender addresses live on the test server and are copied into the local
 * CommonlyAddressinfo table when the list loads. The tests add, edit, make default, refresh and
 * delete them, each time checking the server store, the local table, the "mr_select" preference
 * and what the home screen shows. Screens opened for result are built by hand from the started
 * intent, and their results are fed back with receiveResult.
 */
package net.selnolin.iyunbeispeed.address;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.romlite.ReceiveAddressinfo;
import net.selnolin.iyunbeispeed.ui.activity.CommonlyAddressActivity;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.MapActivity;
import net.selnolin.iyunbeispeed.ui.activity.ReceiveAddresActivity;
import net.selnolin.iyunbeispeed.ui.activity.SendMessageActivity;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import courier.server.Store;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recent receivers (local database) and the saved sender addresses (server, copied into the local table). */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    /** The action MainActivity's MyLocalReceiver listens to. */
    private static final String HOME = "net.selnolin.iyunbeispeed.MyLocalReceiver";

    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @Before
    public void setUp() {
        Ui.freshDatabase();
    }

    /**
     * Only the four fields the list and the search show are set.
     */
    private static ReceiveAddressinfo receiver(String name, String mobile, String place, String detail) {
        ReceiveAddressinfo r = new ReceiveAddressinfo();
        r.setReceiveUserName(name);
        r.setReceiveMobile(mobile);
        r.setReceiveMapAddrs(place);
        r.setReceiveAddressdetial(detail);
        return r;
    }

    @Test
    public void recentReceiverAddresses() throws Exception {
        // kept as MainActivity.putReceiveToDb keeps them after an order is paid
        BaseDaoImpl<ReceiveAddressinfo, Integer> dao = new BaseDaoImpl<>(Ui.app(), ReceiveAddressinfo.class);
        // The list must show the rows in the order they are saved here.
        dao.save(receiver("王五", "13700001111", "橘子大厦", "5楼"));
        dao.save(receiver("赵六", "13600002222", "海鸥里", "1号"));
        dao.save(receiver("王小明", "13500003333", "熊猫里", "2栋"));
        // The second saved row goes in as "receiveaddr", the receiver in use, which is why
        // deleting it later draws the stronger warning.
        Intent open = new Intent(Ui.app(), ReceiveAddresActivity.class).putExtra("receiveaddr", dao.queryAll().get(1));
        ReceiveAddresActivity a = Robolectric.buildActivity(ReceiveAddresActivity.class, open).setup().get();
        RecyclerView all = a.findViewById(R.id.m_rec_receive_address);
        RecyclerView found = a.findViewById(R.id.m_rec_receice_search_addres);
        // Each row shows place and detail joined by a hyphen.
        assertEquals(Arrays.asList("橘子大厦-5楼", "海鸥里-1号", "熊猫里-2栋"), rows(all, R.id.m_tv_addres_name));

        type(a, R.id.m_edit_receive_search_commone, "王");
        // A search matches names by substring and shows each hit as the name, four spaces and the
        // phone number.
        assertEquals(Arrays.asList("王五    13700001111", "王小明    13500003333"), rows(found, R.id.m_tv_name_and_phone));
        // A run of digits matches the phone number instead.
        type(a, R.id.m_edit_receive_search_commone, "2222");
        assertEquals(Collections.singletonList("赵六    13600002222"), rows(found, R.id.m_tv_name_and_phone));
        // Clearing the search brings back the full list, so the row indices below refer to it.
        type(a, R.id.m_edit_receive_search_commone, "");

        // the one in use on the home screen: warned, then kept on cancel
        tap(rows(all).get(1).findViewById(R.id.m_ll_delete));
        assertEquals("是否删除正在使用的地址", text(dialog(), R.id.m_tv_title_delet));
        tap(dialog(), R.id.m_btn_cancle);
        tap(rows(all).get(2).findViewById(R.id.m_ll_delete));
        assertEquals("是否删除该地址", text(dialog(), R.id.m_tv_title_delet));
        // Confirming removes the row from the list and from the local table, leaving two.
        tap(dialog(), R.id.m_btn_sure);
        assertEquals(Arrays.asList("橘子大厦-5楼", "海鸥里-1号"), rows(all, R.id.m_tv_addres_name));
        assertEquals(2, dao.queryAll().size());

        // Tapping a row finishes the screen and returns that receiver under "receiveaddrs".
        tap(rows(all).get(0));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("王五", ((ReceiveAddressinfo) shadowOf(a).getResultIntent().getSerializableExtra("receiveaddrs")).getReceiveUserName());
    }

    /** A saved sender address as GetAddrList gives it. */
    private Map<String, Object> saved(Map<String, Object> me, int id, String name, String mobile, String place, String detail) {
        // The map goes into the server's store and is also returned, so later assertions can see
        // the server change it in place.
        Map<String, Object> m = Store.map("addr_id", id, "member_id", me.get("member_id"), "name", name, "mobile", mobile,
                "addr", detail, "map_addr", place, "lat", "30.2741", "lng", "120.1551", "city_id", 1);
        net.server.store.addresses.add(m);
        return m;
    }

    /** Opens the list as the home screen does, with the sender in use, and waits for the server's list. */
    private CommonlyAddressActivity openList(int inUse, int rows) throws Exception {
        // Only the id of the sender in use is set; the list needs nothing more to tell which
        // address that is.
        CommonlyAddressinfo sender = new CommonlyAddressinfo();
        sender.setAddrId(inUse);
        Intent open = new Intent(Ui.app(), CommonlyAddressActivity.class).putExtra("isdelet", sender);
        CommonlyAddressActivity a = Robolectric.buildActivity(CommonlyAddressActivity.class, open).setup().get();
        // rows must be exactly the count the server will return, otherwise the wait is never met.
        TestServer.await(() -> rows(a.<RecyclerView>findViewById(R.id.m_rec_address)).size() == rows);
        return a;
    }

    /**
     * Ids are kept in store order so that what remains on the server can be compared as a list.
     */
    private static List<Object> serverIds(List<Map<String, Object>> addresses) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> m : addresses) ids.add(m.get("addr_id"));
        return ids;
    }

    @Test
    public void savedSenderAddresses() throws Exception {
        Map<String, Object> me = net.signIn("13900000005");
        saved(me, 900, "张三", "13911112222", "湖畔示范社区", "3楼");
        Ui.locate(30.2600, 120.1760); // by 橘子大厦
        CommonlyAddressActivity list = openList(900, 1);
        tap(list, R.id.m_ll_addnew_addres);
        // The add intent is kept because the send screen's result must be delivered back to the
        // list with it.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, add).setup().get();
        type(send, R.id.m_edit_send_phone, "13800001111");
        tap(send, R.id.m_btn_confirm);
        // With only the phone filled in, confirm asks for the sender's name first.
        assertEquals("请输入发货人姓名", toast());
        type(send, R.id.m_edit_send_name, "李四");
        tap(send, R.id.m_rl_choice_addres);
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        MapActivity map = Robolectric.buildActivity(MapActivity.class, pick).setup().get();
        // The select tap is retried inside the wait until the map screen finishes and has a result
        // to hand back.
        TestServer.await(() -> {
            tap(map, R.id.m_btn_select);
            return map.isFinishing();
        });
        // The map's result intent is passed to the send screen as if returned by the system, which
        // fills in the chosen place.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("橘子大厦", text(send, R.id.m_tv_address_send));
        type(send, R.id.m_edit_address_detial, "2单元");
        // The anonymous receiver can only record what it hears through a one-element array.
        Intent[] heard = new Intent[1];
        // Listening on HOME captures what the home screen's receiver would be told after the save.
        LocalBroadcastManager.getInstance(Ui.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent;
            }
        }, new IntentFilter(HOME));
        tap(send, R.id.m_btn_confirm);
        TestServer.await(send::isFinishing);
        assertEquals("常用地址保存成功!", toast());
        // Index 1 is the new address, since the seeded one sits at index 0.
        Map<String, Object> added = net.server.store.addresses.get(1);
        assertEquals(Arrays.asList("李四", "13800001111", "2单元", "橘子大厦", "30.2598", "120.1765", 1),
                Arrays.asList(added.get("name"), added.get("mobile"), added.get("addr"), added.get("map_addr"), added.get("lat"), added.get("lng"), added.get("city_id")));
        // The broadcast carries the id the server gave the new address, so the home screen gets
        // the sender just saved.
        assertEquals(added.get("addr_id"), ((CommonlyAddressinfo) heard[0].getSerializableExtra("commonlyaddress")).getAddrId());
        // Returning the send screen's result to the list finishes the list too.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        assertTrue(list.isFinishing());

        // The reopened list fetches both addresses, and the local table now mirrors them.
        list = openList(900, 2);
        RecyclerView all = list.findViewById(R.id.m_rec_address);
        assertEquals(Arrays.asList("湖畔示范社区-3楼", "橘子大厦-2单元"), rows(all, R.id.m_tv_addres_name));
        assertEquals(2, new BaseDaoImpl<CommonlyAddressinfo, Integer>(Ui.app(), CommonlyAddressinfo.class).queryAll().size());
        RecyclerView found = list.findViewById(R.id.m_rec_serach_addr);
        type(list, R.id.m_edit_search_commone, "李");
        assertEquals(Collections.singletonList("李四    13800001111"), rows(found, R.id.m_tv_name_and_phone));
        type(list, R.id.m_edit_search_commone, "2222");
        assertEquals(Collections.singletonList("张三    13911112222"), rows(found, R.id.m_tv_name_and_phone));
        type(list, R.id.m_edit_search_commone, "");
        // made the default: kept on the phone, first in the list next time
        tap(rows(all).get(1).findViewById(R.id.ll_checkbox));
        assertEquals(added.get("addr_id"), SPUtils.get(Ui.app(), "mr_select", 0));
        list = openList(900, 2);
        all = list.findViewById(R.id.m_rec_address);
        // On the next load the default comes first in the list and is flagged in the local table.
        assertEquals(Arrays.asList("橘子大厦-2单元", "湖畔示范社区-3楼"), rows(all, R.id.m_tv_addres_name));
        assertTrue(new BaseDaoImpl<CommonlyAddressinfo, Integer>(Ui.app(), CommonlyAddressinfo.class).queryAll().get(0).isIsselect());

        // Picking a row returns it as the result, here the default address.
        tap(rows(all).get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("李四", ((CommonlyAddressinfo) shadowOf(list).getResultIntent().getSerializableExtra("commonlyaddress")).getUserName());

        // edited: that address changes on the server, none is added
        list = openList(900, 2);
        // Editing row 0 opens the send screen filled with that address's detail.
        tap(rows(list.findViewById(R.id.m_rec_address)).get(0).findViewById(R.id.m_ll_edit));
        SendMessageActivity edit = Robolectric.buildActivity(SendMessageActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("2单元", text(edit, R.id.m_edit_address_detial));
        type(edit, R.id.m_edit_address_detial, "3单元");
        tap(edit, R.id.m_btn_confirm);
        TestServer.await(edit::isFinishing);
        // An edit keeps the same server record: the count stays at 2 and the map returned by saved
        // changes in place.
        assertEquals(2, net.server.store.addresses.size());
        assertEquals("3单元", added.get("addr"));
    }

    @Test
    public void refreshingSavedAddresses() throws Exception {
        Map<String, Object> me = net.signIn("13900000007");
        saved(me, 900, "张三", "13911112222", "湖畔示范社区", "3楼");
        saved(me, 901, "李四", "13800001111", "橘子大厦", "2单元");
        CommonlyAddressActivity a = openList(900, 2);
        RecyclerView all = a.findViewById(R.id.m_rec_address);
        // made the default, then pulled down: it comes first and stays the default
        tap(rows(all).get(1).findViewById(R.id.ll_checkbox));
        pull(a.findViewById(R.id.m_smartrefresh), true);
        until(() -> rows(all, R.id.m_tv_addres_name).equals(Arrays.asList("橘子大厦-2单元", "湖畔示范社区-3楼")));
        // After the refresh the local table has the default first and still flagged.
        CommonlyAddressinfo first = new BaseDaoImpl<CommonlyAddressinfo, Integer>(Ui.app(), CommonlyAddressinfo.class).queryAll().get(0);
        assertEquals(901, first.getAddrId());
        assertTrue(first.isIsselect());
        // the default deleted and one added on another device, then pulled down again: the list as the server has it
        tap(rows(all).get(0).findViewById(R.id.m_ll_delete));
        tap(dialog(), R.id.m_btn_sure);
        until(() -> rows(all).size() == 1);
        saved(me, 902, "李五", "13800003333", "竹笛苑", "8号");
        pull(a.findViewById(R.id.m_smartrefresh), true);
        until(() -> rows(all, R.id.m_tv_addres_name).equals(Arrays.asList("湖畔示范社区-3楼", "竹笛苑-8号")));
    }

    @Test
    public void deletingSavedAddresses() throws Exception {
        Map<String, Object> me = net.signIn("13900000006");
        saved(me, 900, "张三", "13911112222", "湖畔示范社区", "3楼");
        saved(me, 901, "李四", "13800001111", "橘子大厦", "2单元");
        saved(me, 902, "李五", "13800003333", "竹笛苑", "8号");
        // the home screen's sender is 900, picked from the list
        MainActivity home = open(MainActivity.class, null);
        // Picking the first row makes 900 the home screen's sender.
        tap(home, R.id.btn_common_used);
        CommonlyAddressActivity pick = next(home, CommonlyAddressActivity.class);
        until(() -> rows(pick.<RecyclerView>findViewById(R.id.m_rec_address)).size() == 3);
        tap(rows(pick.findViewById(R.id.m_rec_address)).get(0));
        // The pick is handed back to the home screen, which then shows its place.
        back(home, pick);
        assertEquals("湖畔示范社区", text(home, R.id.m_tv_addres_name));
        tap(home, R.id.btn_common_used);
        CommonlyAddressActivity a = next(home, CommonlyAddressActivity.class);
        RecyclerView all = a.findViewById(R.id.m_rec_address);
        RecyclerView found = a.findViewById(R.id.m_rec_serach_addr);
        BaseDaoImpl<CommonlyAddressinfo, Integer> dao = new BaseDaoImpl<>(Ui.app(), CommonlyAddressinfo.class);

        // deleted from the search results: that row goes, not the row at the same place in the full list
        type(a, R.id.m_edit_search_commone, "李五");
        tap(rows(found).get(0).findViewById(R.id.m_ll_delete));
        assertEquals("是否删除该地址", text(dialog(), R.id.m_tv_title_delet));
        tap(dialog(), R.id.m_btn_sure);
        TestServer.await(() -> "删除成功！".equals(toast()));
        assertEquals(Arrays.asList(900, 901), serverIds(net.server.store.addresses));
        // The deleted hit disappears from the results, and the local table keeps the other two.
        assertEquals(Collections.emptyList(), rows(found));
        assertEquals(2, dao.queryAll().size());
        type(a, R.id.m_edit_search_commone, "");
        assertEquals(Arrays.asList("湖畔示范社区-3楼", "橘子大厦-2单元"), rows(all, R.id.m_tv_addres_name));
        // Deleting an address that is not in use leaves the home screen's sender as it was.
        assertEquals("湖畔示范社区", text(home, R.id.m_tv_addres_name));

        // the sender in use: the home screen has none, and asks for one before an order
        tap(rows(all).get(0).findViewById(R.id.m_ll_delete));
        assertEquals("您正在使用该地址是否删除", text(dialog(), R.id.m_tv_title_delet));
        tap(dialog(), R.id.m_btn_sure);
        assertEquals(Collections.singletonList(901), serverIds(net.server.store.addresses));
        assertEquals(Collections.singletonList("橘子大厦-2单元"), rows(all, R.id.m_tv_addres_name));
        assertEquals(901, dao.queryAll().get(0).getAddrId());
        // Once the sender in use is gone, the home screen shows the prompt to choose one.
        assertEquals("请选择发货地址", text(home, R.id.m_tv_addres_name));
        tap(home, R.id.m_btn_call_main);
        // Placing an order without a sender must stop at a toast.
        assertEquals("请选择地址", toast());
        tap(home, R.id.btn_common_used);
        CommonlyAddressActivity again = next(home, CommonlyAddressActivity.class);
        until(() -> rows(again.<RecyclerView>findViewById(R.id.m_rec_address)).size() == 1);
        // The last address is not in use, so it draws the plain warning, and deleting it empties
        // the server's store.
        tap(rows(again.findViewById(R.id.m_rec_address)).get(0).findViewById(R.id.m_ll_delete));
        assertEquals("是否删除该地址", text(dialog(), R.id.m_tv_title_delet));
        tap(dialog(), R.id.m_btn_sure);
        assertEquals(Collections.emptyList(), net.server.store.addresses);
    }
}
