/*
 * Records microphone audio to a new AMR file in the given directory. getInstance hands out one
 * shared recorder. prepareAudio starts a recording and calls wellPrepared, getVoiceLevel reads
 * loudness while recording, and release or cancel ends it, with cancel also deleting the file.
 * isHasPermission reads App's stored Context, so App.onCreate must have run first.
 */
package net.selnolin.iyunbeispeed.manager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.selnolin.iyunbeispeed.app.App;

/**
 * 录音：MediaRecorder 录到指定目录下的新文件
 */
public class AudioManager {
    private static AudioManager mInstance;
    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStageListener mListener;

    /**
     * 录音已开始
     */
    public interface AudioStageListener {
        void wellPrepared();
    }

    protected AudioManager(String dir) {
        mDir = dir;
    }

    public static synchronized AudioManager getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new AudioManager(dir);
        }
        return mInstance;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    public static boolean isHasPermission() {
        return ContextCompat.checkSelfPermission(App.getmContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void prepareAudio() {
        try {
            isPrepared = false;
            File dir = new File(mDir);
            dir.mkdirs();
            // A random UUID name gives each recording its own file, so none is overwritten.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (IOException e) {
            // On failure isPrepared stays false and the listener is not called, but
            // mCurrentFilePath already holds the new name.
            e.printStackTrace();
        }
    }

    /**
     * 音量等级 1..maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            // With maxLevel 7, silence gives 1, amplitude 16384 gives 7*16384/32768+1 = 4, and
            // 32767 gives 6+1 = 7 in integer maths.
            return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
        }
        return 1;
    }

    /**
     * 停止录音，保留文件
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // 录音太短时 stop 会抛异常
                e.printStackTrace();
            }
            // release runs even when stop threw, so the recorder is always freed.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isPrepared = false;
    }

    /**
     * 停止录音并删除文件
     */
    public void cancel() {
        release();
        // The path is cleared after deletion, so a second cancel touches no file.
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
