/*
 * Checks which prompts the home screen shows at start, according to what the server holds for the
 * member, and checks the unfinished-order badge. The helper showing finds a dialog by a view it
 * contains, and badge draws the badge onto a bitmap canvas and reads the text drawn. The test
 * starts home twice with the first-login extra. The first run shows the ad, then the coupons,
 * reminds of the unpaid order and asks for no rating. After the store changes and the dialogs are
 * reset, the second run shows only the rate prompt for the newest order.
 */
package net.selnolin.iyunbeispeed.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.romlite.BaseDaoImpl;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.activity.EvaluateActivity;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the start-up prompts the server asks for (ad, new-user coupons, rate the last order, unpaid order) and the unfinished-order badge. */
@RunWith(RobolectricTestRunner.class)
public class StartPromptsTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    /** The showing dialog that holds the view, or null. */
    static Dialog showing(int viewId) {
        Dialog found = null;
        // Every shown dialog is scanned and the last one that still shows and holds the view wins,
        // so a dialog shown later over an earlier one is the one returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) found = d;
        return found;
    }

    /** The number the order badge (a QBadgeView bound to the order image) draws, "" if none. */
    public static String badge(MainActivity home) {
        View v = home.findViewById(R.id.m_img_order);
        // The badge is taken as the second child of a FrameLayout, which is the order image itself
        // if it is one, or else its parent.
        ViewGroup box = (ViewGroup) (v instanceof FrameLayout ? v : v.getParent());
        View badge = box.getChildAt(1);
        // Laying the badge out at 100x100 and drawing it on a bitmap canvas lets the canvas shadow
        // record the text drawn. The first text event is the number, and no text at all means no
        // badge.
        badge.layout(0, 0, 100, 100);
        Canvas c = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        badge.draw(c);
        return shadowOf(c).getTextHistoryCount() == 0 ? "" : shadowOf(c).getDrawnTextEvent(0).text;
    }

    static MainActivity start(boolean firstLogin) throws Exception {
        // The extra is passed as the int 1 or 0, not as a boolean.
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isfirst_login", firstLogin ? 1 : 0));
    }

    @Test
    public void promptsAtStart() throws Exception {
        Map<String, Object> me = net.signIn("13900000005");
        List<Map<String, Object>> orders = net.server.store.orders;
        // Orders 801 and 802 differ in order_status and payment_status. The checks below expect
        // the first start to give no rating prompt, an unpaid reminder, and a badge count of 1.
        orders.add(map("order_id", 801, "member_id", me.get("member_id"), "addr_id", "0", "order_status", 3, "payment_status", 1));
        orders.add(map("order_id", 802, "member_id", me.get("member_id"), "addr_id", "0", "order_status", 7, "payment_status", 0));
        MainActivity home = start(true);
        tap(showing(R.id.iv_ad), R.id.iv_close);
        Dialog welfare = showing(R.id.rec_people_welfare);
        RecyclerView list = welfare.findViewById(R.id.rec_people_welfare);
        assertEquals(Arrays.asList("新人满减券", "新人八折券"), rows(list, R.id.tv_welfare_title));
        assertEquals(Arrays.asList("满20.00元可用", "无门槛"), rows(list, R.id.tv_welfare_describe));
        // The coupon dialog must be backed by exactly two coupons in the server's store.
        assertEquals(2, net.server.store.coupons.size());
        tap(welfare, R.id.img_close_people_welfare);
        // the first unrated order is only noted; the unpaid one is reminded of; one order is unfinished
        assertNull(showing(R.id.btn_sure_evaluate));
        assertEquals("1", badge(home));
        tap(showing(R.id.btn_sure_unpaid), R.id.btn_sure_unpaid);
        next(home, OrderManagerActivity.class);

        // Marking 802 cash on delivery and adding 803 changes the next start: no unpaid reminder
        // appears, and the rate prompt opens EvaluateActivity for 803.
        orders.get(1).put("cash_on_delivery", 1);
        orders.add(map("order_id", 803, "member_id", me.get("member_id"), "addr_id", "0", "order_status", 3, "payment_status", 1));
        // Resetting the dialog shadow drops the first run's dialogs, so showing() sees only those
        // of the second start.
        ShadowDialog.reset();
        // with a saved sender that isn't the default, the checks still run
        new BaseDaoImpl<CommonlyAddressinfo, Integer>(RuntimeEnvironment.getApplication(), CommonlyAddressinfo.class).save(new CommonlyAddressinfo());
        home = start(true);
        assertNull(showing(R.id.iv_ad));
        assertNull(showing(R.id.btn_sure_unpaid));
        // A second first-login start must not add coupons again.
        assertEquals(2, net.server.store.coupons.size());
        tap(showing(R.id.btn_sure_evaluate), R.id.btn_sure_evaluate);
        assertEquals("803", next(home, EvaluateActivity.class).getIntent().getStringExtra("orderid"));
    }
}
