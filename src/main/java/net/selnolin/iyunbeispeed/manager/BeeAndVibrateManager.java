/*
 * Gives short feedback when recording starts: a vibration of the given length, and one play of the
 * default notification sound. When that sound finishes, the listener is called and the player then
 * frees itself. Each playBee call makes its own player.
 */
package net.selnolin.iyunbeispeed.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * 开始录音时的震动和提示音
 */
public class BeeAndVibrateManager {

    public interface PlayerCompleteListener {
        void onCompletion(MediaPlayer mp);
    }

    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    /**
     * 播放系统通知音，播完回调并释放
     */
    public static void playBee(Context context, final PlayerCompleteListener listener) {
        MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // MediaPlayer.create returns null when the sound can't be opened; then nothing plays and
        // the listener is never called.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(mp);
                mp.release();
            }
        });
        player.start();
    }
}
