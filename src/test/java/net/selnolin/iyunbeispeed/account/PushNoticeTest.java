/*
 * Simulates JPush custom messages by broadcasting ACTION_MESSAGE_RECEIVED with the app's package
 * as category, then runs the main looper so the app's receiver handles them. The first test checks
 * that a notice shows its dialog once on the open screen and leads to a detail page loading the
 * url from the extras. It also checks that an order push makes the home screen ask the server
 * again for its order badge. The second test moves an activity through pause and resume to show
 * that the lost-network toast appears only while the activity is resumed, and only once.
 */
package net.selnolin.iyunbeispeed.account;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.bean.NewJputhBean;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.MyAccountActivity;
import net.selnolin.iyunbeispeed.ui.activity.NewJputhDetialActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static courier.server.Store.map;
import static net.selnolin.iyunbeispeed.Screen.*;
import static net.selnolin.iyunbeispeed.home.StartPromptsTest.badge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pushed notice shows its dialog on the open screen (once) and opens its detail page; an order push updates the home
 * screen's order badge; a lost network is noticed once, by the open screen only.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    @After
    public void dropNotice() {
        // The notice is kept as a sticky event on the EventBus singleton; without removing it, one
        // test's notice would still be held when the next test opens a screen.
        EventBus.getDefault().removeStickyEvent(NewJputhBean.class);
    }

    /**
     * The extras argument is a JSON string, sent the way a real JPush message carries it.
     */
    private static void push(String title, String message, String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("net.selnolin.iyunbeispeed").putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Running the main looper lets the receiver, and whatever it posts, finish before the
        // caller looks for dialogs or badges.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeDialogOpensDetail() throws Exception {
        Map<String, Object> m = net.signIn("13800000061");
        MyAccountActivity a = open(MyAccountActivity.class, null);
        String url = net.server.url() + "/static/notice.html";
        // The url is put into the JSON extras; the detail page must get it back unchanged as its
        // "url" extra and load it in its WebView.
        push("春节服务通知", "春节期间正常配送", "{\"url\":\"" + url + "\"}");
        Dialog notice = dialog();
        assertTrue(notice.isShowing());
        assertTrue(shown(notice.getWindow().getDecorView()).containsAll(Arrays.asList("春节服务通知", "春节期间正常配送", "查看详情")));
        tap(notice, R.id.btn_to_detial);
        NewJputhDetialActivity d = next(a, NewJputhDetialActivity.class);
        assertEquals(notice, dialog()); // the next screen does not show the notice again
        assertEquals(url, d.getIntent().getStringExtra("url"));
        assertEquals("春节服务通知", text(d, R.id.tv_tilte));
        assertEquals(url, shadowOf(d.<WebView>findViewById(R.id.wb_detial)).getLastLoadedUrl());

        // a rider has taken an order: the push makes the home screen count the unfinished orders again
        MainActivity home = open(MainActivity.class, null);
        // The badge is empty to begin with because the new member has no unfinished orders.
        assertEquals("", badge(home));
        // The order goes straight into the server's store and the push carries only its id, so the
        // badge can read "1" only if the home screen fetches the count again.
        net.server.store.orders.add(map("order_id", 12, "member_id", m.get("member_id"), "addr_id", "0", "order_status", 1, "payment_status", 1));
        push("", "订单状态已更新", "{\"order_id\":\"12\"}");
        // Lets the refetch triggered by the push complete before the badge is read.
        settle();
        assertEquals("1", badge(home));
    }

    @Test
    public void networkLossNoticedOnlyOnTheOpenScreen() throws Exception {
        net.signIn("13800000062");
        MyAccountActivity a = open(MyAccountActivity.class, null);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // A null active network is how the shadowed ConnectivityManager reports that the
        // connection is gone.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The count is taken as a baseline so that toasts shown earlier in the run do not matter.
        int shown = ShadowToast.shownToastCount();
        host.callActivityOnPause(a); // the user leaves the screen and the network drops
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // While paused, the activity must not show the network toast at all.
        assertEquals(shown, ShadowToast.shownToastCount());
        host.callActivityOnResume(a);
        host.callActivityOnPause(a);
        host.callActivityOnResume(a); // back twice, the network drops again: one notice
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Exactly one more toast: two resumes in a row must not make the screen react twice to the
        // same broadcast.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("网络已断开，请检查网络", toast());
    }
}
