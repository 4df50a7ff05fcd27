/*
 * Shared steps that the order tests use to prepare the server and the screen. api turns
 * alternating key and value arguments into a server call made as a signed-in member and runs its
 * route handler directly, without going through the network. place builds on api to submit a full
 * order with one receiver and returns the store's newest order, which tests later read and change.
 * layout gives an activity a fixed phone-sized frame so its lists create rows.
 */
package net.selnolin.iyunbeispeed.orders;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.TestServer;

import courier.server.StubServer;

/** Shared steps of the order tests: orders placed on the server as the home screen places them, the screen laid out, and a finger drag. */
class OrderSteps {
    /** Calls a server route as the member (for what happens before the job under test). */
    static Object api(TestServer net, Map<String, Object> member, String route, Object... kv) throws Exception {
        // The call is a non-static inner class of StubServer, so it is created through the server
        // instance.
        StubServer.Call c = net.server.new Call();
        // Every call carries the member's token and member_id; both must already be Strings in the
        // member map, or the cast throws.
        c.params.put("token", (String) member.get("token"));
        c.params.put("member_id", (String) member.get("member_id"));
        // kv alternates keys and values; an odd length throws ArrayIndexOutOfBoundsException, and
        // a non-String key throws ClassCastException, while values become text through
        // String.valueOf.
        for (int i = 0; i < kv.length; i += 2) c.params.put((String) kv[i], String.valueOf(kv[i + 1]));
        return net.server.routes.get(route).handle(c);
    }

    /** An order as order/SubOrder receives it from the home screen (one receiver). */
    static Map<String, Object> place(TestServer net, Map<String, Object> member, String addrId, String note, Object... more) throws Exception {
        // Values are sent as the home screen would send them; positions is a JSON array holding
        // the single receiver.
        Object[] kv = {"addr_id", addrId, "order_type", 0, "goods_type", "文件,食品",
                "distance", "3.2", "note", note, "note_img", "", "meet_time", 0, "member_coupon_id", "0", "note_voice", "",
                "f_address", "2号楼301", "f_mobile", "13900000001", "f_map_addr", "人民广场", "f_lng", "121.475", "f_lat", "31.232",
                "f_name", "王先生", "positions", "[{\"s_address\":\"5栋2单元\",\"s_name\":\"李女士\",\"s_mobile\":\"13900000002\","
                        + "\"s_lat\":\"31.200\",\"s_lng\":\"121.440\",\"s_map_addr\":\"徐家汇\"}]"};
        List<Object> all = new ArrayList<>(Arrays.asList(kv));
        // The extra pairs come after the defaults, so a repeated key such as order_type is put
        // last.
        all.addAll(Arrays.asList(more));
        api(net, member, "order/SubOrder", all.toArray());
        List<Map<String, Object>> orders = net.server.store.orders;
        // The newest order in the store is taken as the one just submitted, so this relies on
        // SubOrder appending it to the end.
        return orders.get(orders.size() - 1);
    }

    static int id(Map<String, Object> order) {
        // The cast throws ClassCastException if order_id is not an Integer, and
        // NullPointerException if it is missing.
        return (Integer) order.get("order_id");
    }

    /** Lays the screen out at phone size, so lists have their rows. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // EXACTLY fixes the decor view at 720 x 1280 px whatever its children ask for, so
        // RecyclerViews create enough rows for getChildAt.
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 1280);
    }
}
