/*
 * Plays short raw sound resources, once or repeatedly, through one shared MediaPlayer. The playRaw
 * overloads only record the resource and the repeat interval, then queue a play message. The
 * main-thread handler then resets or rebuilds the player, starts it, and queues the next play
 * while the interval is positive. stop, reset and release clear the interval so the repeat ends,
 * and their delayed variants post messages to the same handler.
 */
package net.selnolin.iyunbeispeed.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import net.selnolin.iyunbeispeed.app.App;

public class MeidaPlayerManager {
    private static final int MSG_MEDIA_PLAY = 0x1001;
    private static final int MSG_MEDIA_STOP = 0x1002;
    private static final int MSG_MEDIA_RELEASE = 0x1003;


    /**
     * The handler is bound to the main looper, so every queued play, reset and release runs on the
     * main thread whichever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MEDIA_PLAY:
                    // This drops any other queued play, so calls bunched within the 200 ms delay
                    // play only once, using the latest rawID; for example, two playRaw calls 50 ms
                    // apart give one playback.
                    removeMessages(MSG_MEDIA_PLAY);
                    playMedia();
                    break;
                case MSG_MEDIA_STOP:
                    reset();
                    break;
                case MSG_MEDIA_RELEASE:
                    release();
                    break;
            }
        }
    };

    private MediaPlayer mediaPlayer;
    /**
     * rawID and loopInterval are read when the message runs, not when it is posted.
     */
    private int rawID;
    /**
     * Milliseconds between the starts of repeated playback; zero means play once.
     */
    private long loopInterval;
    private Context context;

    private static volatile MeidaPlayerManager instance;

    private MeidaPlayerManager() {
        // The context comes from App, so raw resources can be opened without the caller supplying
        // one.
        this.context = App.getmContext();
        createMediaPlayer();
    }

    public static MeidaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MeidaPlayerManager();
        }

        return instance;
    }

    private void createMediaPlayer() {
        //创建资源
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i("", "media onPrepared");
            }
        });
    }

    public void playRaw(int resID) {
        this.rawID = resID;
        // A zero interval gives a single playback after about 200 ms.
        loopInterval = 0;
        handler.sendEmptyMessageDelayed(MSG_MEDIA_PLAY, 200);
    }

    public void playRaw(int resID, long interval) {
        this.rawID = resID;
        // The interval is clamped to at least 500 ms, so playRaw(id, 300) repeats every 500 ms,
        // and playRaw(id, 0) also repeats every 500 ms rather than playing once.
        loopInterval = interval < 500 ? 500 : interval;
        handler.sendEmptyMessageDelayed(MSG_MEDIA_PLAY, 200);
    }

    public void playRaw(int resID, boolean isLoop) {
        this.rawID = resID;
        // Looping uses a fixed 1000 ms interval.
        loopInterval = isLoop ? 1000 : 0;
        handler.sendEmptyMessageDelayed(MSG_MEDIA_PLAY, 200);
    }

    private void playMedia() {
        try {
            if (mediaPlayer != null) {
                // reset returns an existing player to the idle state, so setDataSource can be
                // called again, including after stop or an earlier playback.
                mediaPlayer.reset();

            } else {
                // After release the field is null, so a fresh player is built here.
                createMediaPlayer();
            }
            AssetFileDescriptor file = context.getResources().openRawResourceFd(rawID);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor is closed once the data source is set, and prepare runs
            // synchronously, blocking the main thread until the sound is ready.
            file.close();
            mediaPlayer.prepare();
            //开启
            mediaPlayer.start();

            // The next play is timed from this start, not from the end of the sound, so a sound
            // longer than the interval is cut off when the next play resets the player.
            if (loopInterval > 0) {
                handler.sendEmptyMessageDelayed(MSG_MEDIA_PLAY, loopInterval);
            }
        } catch (Exception e) {
            Log.e("", "playMedia", e);
        }
    }

    public void stop() {
        // Clearing the interval and removing the queued play together end a loop, while the player
        // stays allocated for later plays.
        loopInterval = 0;
        handler.removeMessages(MSG_MEDIA_PLAY);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void reset(long delay) {
        // The loop is cleared at once even when the reset itself is delayed, and a play already
        // queued still fires once.
        loopInterval = 0;
        if (delay == 0) {
            reset();
        } else {
            // A delayed reset goes through MSG_MEDIA_STOP, which calls reset on the main thread.
            handler.sendEmptyMessageDelayed(MSG_MEDIA_STOP, delay);
        }

    }

    public void reset() {
        // Unlike stop, this leaves queued play messages in place.
        loopInterval = 0;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * release alone leaves loopInterval set, so a loop that is still queued recreates the player
     * and keeps playing; release(long) clears the interval first.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Nulling the field makes the next playMedia create a new player instead of using a
        // released one.
        mediaPlayer = null;
    }

    public void release(long delay) {
        loopInterval = 0;
        if (delay == 0) {
            release();
        } else {
            // A delayed release goes through MSG_MEDIA_RELEASE on the main thread.
            handler.sendEmptyMessageDelayed(MSG_MEDIA_RELEASE, delay);
        }
    }


}
