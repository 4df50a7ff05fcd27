/*
 * Holds one process-wide MediaPlayer for voice clips, reached through getInstance, so starting a
 * new clip replaces the one before it. playSound resets or creates the player, rewrites the
 * address through ServerSetting and starts playback once asynchronous preparation completes.
 * pause, resume, stop and release act on that same player, and isPause records a pause that is
 * waiting for resume. getLength uses its own throwaway player, so measuring a clip never disturbs
 * playback.
 */
package net.selnolin.iyunbeispeed.manager;

import android.media.MediaPlayer;

import java.io.IOException;

import net.selnolin.iyunbeispeed.netutils.ServerSetting;

/**
 * 播放语音（网络地址或本地文件），全局一个播放器
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer mMediaPlayer;
    private boolean isPause;

    /**
     * 语音时长回调（毫秒，主线程）
     */
    public interface VoiceTimeCallBack {
        void voiceTime(int time);
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // Reset returns a used player to the idle state, which setDataSource requires; release
            // sets the field to null, so the next call builds a new player instead.
            mMediaPlayer.reset();
        }
        isPause = false;
        try {
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only here, after prepareAsync finishes, so playSound returns
                    // before any sound is heard.
                    mp.start();
                }
            });
            mMediaPlayer.setDataSource(ServerSetting.rewrite(path));
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void stop() {
        if (isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public void resume() {
        // Only a player paused through pause() resumes; a stopped or finished one is left alone.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }

    /**
     * 取语音时长：单独准备一个播放器读 duration 后释放
     */
    public void getLength(String path, final VoiceTimeCallBack callBack) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    callBack.voiceTime(mp.getDuration());
                    mp.release();
                }
            });
            player.setDataSource(ServerSetting.rewrite(path));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }
}
