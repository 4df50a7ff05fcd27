package net.selnolin.iyunbeispeed.account;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.bean.NewJputhBean;
import net.selnolin.iyunbeispeed.jputh.JOrderChange;
import net.selnolin.iyunbeispeed.ui.activity.MyAccountActivity;
import net.selnolin.iyunbeispeed.ui.activity.NewJputhDetialActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static net.selnolin.iyunbeispeed.account.Screens.shown;
import static net.selnolin.iyunbeispeed.account.Screens.started;
import static net.selnolin.iyunbeispeed.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed notice shows its dialog on the open screen and opens its detail page; an order push posts JOrderChange. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    @Rule
    public TestServer net = new TestServer();

    public static class OrderChanges {
        final List<JOrderChange> got = new ArrayList<>();

        @Subscribe
        public void on(JOrderChange e) {
            got.add(e);
        }
    }

    @After
    public void dropNotice() {
        EventBus.getDefault().removeStickyEvent(NewJputhBean.class);
    }

    private static void push(String title, String message, String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("net.selnolin.iyunbeispeed").putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeDialogOpensDetail() throws Exception {
        net.signIn("13800000061");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        String url = net.server.url() + "/static/notice.html";
        push("春节服务通知", "春节期间正常配送", "{\"url\":\"" + url + "\"}");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(shown(notice.getWindow().getDecorView()).containsAll(Arrays.asList("春节服务通知", "春节期间正常配送", "查看详情")));
        notice.findViewById(R.id.btn_to_detial).performClick();
        Intent detail = started(a, NewJputhDetialActivity.class);
        assertEquals(url, detail.getStringExtra("url"));
        NewJputhDetialActivity d = Robolectric.buildActivity(NewJputhDetialActivity.class, detail).setup().get();
        assertEquals("春节服务通知", text(d, R.id.tv_tilte));
        assertEquals(url, shadowOf(d.<WebView>findViewById(R.id.wb_detial)).getLastLoadedUrl());

        OrderChanges changes = new OrderChanges();
        EventBus.getDefault().register(changes);
        push("", "订单状态已更新", "{\"order_id\":\"12\"}");
        EventBus.getDefault().unregister(changes);
        assertEquals(1, changes.got.size());
    }
}
