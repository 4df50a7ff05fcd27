package net.selnolin.iyunbeispeed.address;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.selnolin.iyunbeispeed.customview.TowVoiceView;
import net.selnolin.iyunbeispeed.customview.voiceview.ImageVoiceView;
import net.selnolin.iyunbeispeed.manager.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static net.selnolin.iyunbeispeed.address.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Press-and-hold voice notes (TowVoiceView of the voice order page, ImageVoiceView of the remark dialog). */
@RunWith(RobolectricTestRunner.class)
public class VoiceNoteTest {
    private static void touch(View v, int action) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        Ui.idle();
    }

    @Test
    public void recordAVoiceNoteAndPlayItBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TowVoiceView button = new TowVoiceView(host);
        ImageVoiceView remarkButton = new ImageVoiceView(host);
        LinearLayout page = new LinearLayout(host);
        page.addView(button, 200, 200);
        page.addView(remarkButton, 200, 200);
        host.setContentView(page);
        Object[] done = new Object[2];
        // as VoiceCallFragment listens
        button.setMaxRecordTime(30);
        button.setAudioFinishRecorderListener((seconds, filePath) -> {
            done[0] = seconds;
            done[1] = filePath;
        });

        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals("没有录音权限", toast());
        touch(button, MotionEvent.ACTION_UP);
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // a quick tap on the remark dialog's button is too short: nothing kept
        touch(remarkButton, MotionEvent.ACTION_DOWN);
        touch(remarkButton, MotionEvent.ACTION_UP);
        assertEquals("录音时间过短", label());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        touch(button, MotionEvent.ACTION_DOWN);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("手指上滑，取消发送", label());
        Thread.sleep(1200);
        touch(button, MotionEvent.ACTION_UP);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue((float) done[0] >= 0.5f);
        String path = (String) done[1];
        assertTrue(path, path.matches(".*/record/[^/]+\\.amr"));

        // played back as the voice order page plays it (the clip is a second long)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        boolean[] played = new boolean[1];
        MediaManager.getInstance().playSound(path, mp -> played[0] = true);
        Ui.idle();
        assertTrue(MediaManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(played[0]);
    }

    /** The text of the recording dialog (DialogManager). */
    private static String label() {
        View root = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return find(root);
    }

    private static String find(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = find(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
