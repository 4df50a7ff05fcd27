/*
 * Places an order whose remark holds a text, a voice note and a gallery picture, then follows each
 * piece to the server and back into the order detail. PlaceOrderTest's helpers fill the sender,
 * address and goods on the home screen. The remark dialog is then driven through a too-short
 * recording, a held recording, playback and a picked photo. A failed upload is shown as a toast
 * with no loading dialog left up. The order is then sent again and paid from the balance, and the
 * stored order's file keys must point at the exact bytes written here.
 */
package net.selnolin.iyunbeispeed.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.TestServer;
import net.selnolin.iyunbeispeed.manager.AudioManager;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.ui.activity.MainActivity;
import net.selnolin.iyunbeispeed.ui.activity.OrderDetialActivity;
import net.selnolin.iyunbeispeed.ui.activity.PaySuccessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import static net.selnolin.iyunbeispeed.Screen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order remark: a text, a voice note held on the microphone and a picture reach the order and its detail. */
@RunWith(RobolectricTestRunner.class)
public class RemarkTest {
    @Rule
    public TestServer net = new TestServer();
    @Rule
    public Close close = new Close();

    /**
     * Sends one touch of the given action at (10, 10) in the view's coordinates, with down time
     * and event time both now, then idles so the app has handled it before the next step. A press
     * and a release are two calls, and any real time between them is what the recorder sees as the
     * hold.
     */
    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        idle();
    }

    @Test
    public void remarkVoiceAndPictureReachTheOrder() throws Exception {
        Map<String, Object> me = net.signIn("13900000003");
        // The cash balance is set so the balance payment chosen at the end has money to draw on.
        me.put("cash_money", "100.00");
        MainActivity home = open(MainActivity.class, null);
        PlaceOrderTest.sender(net, me, home);
        type(home, R.id.item_m_edit_send_name, "李雷");
        type(home, R.id.item_m_edit_send_phone, "13812345678");
        type(home, R.id.item_m_edit_address_detial, "3单元502");
        PlaceOrderTest.mapPick(home, home.findViewById(R.id.item_m_rl_choice_addres), "橘子大厦", "30.2598", "120.1765");
        PlaceOrderTest.goods(home, 1);

        tap(home, R.id.my_remake);
        Dialog remark = dialog();
        View form = remark.getWindow().getDecorView(), mic = form.findViewById(R.id.m_img_dialog_voice);
        type(form, R.id.m_edit_send_phone, "放门卫处");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(mic, MotionEvent.ACTION_DOWN);
        // A press released at once must give the too-short prompt in a newly shown dialog and keep
        // the voice row hidden, so no clip counts as recorded.
        touch(mic, MotionEvent.ACTION_UP);
        assertEquals(Collections.singletonList("录音时间过短"), shown(dialog().getWindow().getDecorView()));
        assertEquals(View.GONE, form.findViewById(R.id.m_rl_voice).getVisibility());
        Thread.sleep(300); // a moment before pressing again
        touch(mic, MotionEvent.ACTION_DOWN);
        Thread.sleep(1500); // held for 1.5 s
        touch(mic, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, form.findViewById(R.id.m_tv_dialog_tips).getVisibility());
        // Held for 1.5 s, the length reads 1s: whole seconds are shown, 1500 ms giving 1.
        assertEquals("1s", text(form, R.id.m_voic_time));
        // what the microphone took down
        byte[] voice = "#!AMR\n note".getBytes();
        // Known bytes are written over the file at the path AudioManager reports, so the upload
        // can later be compared byte for byte. The MediaPlayer shadow is then given 1000 ms of
        // media info for that path, without which preparing it fails.
        String clip = AudioManager.getInstance(null).getCurrentFilePath();
        Files.write(new File(clip).toPath(), voice);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(remark, R.id.m_rl_voice);
        assertTrue(MediaManager.getInstance().isPlaying());
        assertTrue(((AnimationDrawable) form.findViewById(R.id.m_voice_anim).getBackground()).isRunning());

        // a picture from the gallery
        tap(remark, R.id.m_img_add_pick);
        tap(dialog(), R.id.pickPhotoBtn);
        Intent pick = started(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] picture = "a small photo".getBytes();
        // The gallery's answer: the content resolver shadow serves the picture bytes for the uri,
        // and the pick intent gets that uri back as RESULT_OK.
        shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(picture));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        settle();
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rec_remake)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, form.findViewById(R.id.m_img_delet_pick).getVisibility());
        tap(remark, R.id.m_tv_confirm);
        assertEquals("放门卫处", text(home, R.id.tv_goods_remake));
        // The check that each file goes up once is made later, against the two keys stored on the
        // order.
        tap(home, R.id.my_remake); // reopened and confirmed again: each file still goes up once
        tap(dialog(), R.id.m_tv_confirm);
        settle();

        // the upload service can't be reached: the user is told, and sends again
        net.server.down.add("/");
        tap(home, R.id.m_btn_call_main);
        until(() -> "上传失败".equals(toast()));
        assertNull(StartPromptsTest.showing(R.id.tv_loading));
        net.server.down.clear();
        tap(home, R.id.m_btn_call_main);
        until(() -> dialog().findViewById(R.id.m_btn_paymoney) != null);
        Dialog pay = dialog();
        tap(pay, R.id.m_rl_yve);
        tap(pay, R.id.m_btn_paymoney);
        next(home, PaySuccessActivity.class);
        // The order is the first in the server store. Its note_img and note_voice are keys
        // relative to net.server.dir, and those files must equal the picture and voice bytes
        // exactly.
        Map<String, Object> order = net.server.store.orders.get(0);
        String img = (String) order.get("note_img"), note = (String) order.get("note_voice");
        assertEquals("放门卫处", order.get("note"));
        assertArrayEquals(picture, Files.readAllBytes(new File(net.server.dir, img).toPath()));
        assertArrayEquals(voice, Files.readAllBytes(new File(net.server.dir, note).toPath()));

        // the detail lists the picture and plays the note from the server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(net.server.url() + "/" + note), new ShadowMediaPlayer.MediaInfo(1000, 0));
        OrderDetialActivity d = open(OrderDetialActivity.class, new Intent(home, OrderDetialActivity.class).putExtra("order_id", order.get("order_id") + ""));
        // The detail loads its data asynchronously, so the test waits for the voice length before
        // counting pictures.
        until(() -> text(d, R.id.tv_voice_time_remk).equals("1s"));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rc_remake_img)).getAdapter().getItemCount());
        tap(d, R.id.m_view_bg_remk);
        assertTrue(MediaManager.getInstance().isPlaying());
    }
}
