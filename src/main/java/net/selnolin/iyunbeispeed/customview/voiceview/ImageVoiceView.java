/*
 * A microphone image the user presses and holds to record a voice clip. On touch down with
 * permission, the view vibrates, beeps and asks AudioManager to prepare. AudioManager's
 * wellPrepared callback is posted to mStateHandler, which shows the dialog and starts a worker
 * thread. That thread counts time in 0.1 s steps, posts level updates, and posts a stop once the
 * limit passes. On release, the recording is dropped as too short, reported to the listener, or
 * cancelled, depending on mTime and mCurrentState. The worker and the touch code share mTime,
 * isRecording and mVoiceThread, and reset() clears them after each press.
 */
package net.selnolin.iyunbeispeed.customview.voiceview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.manager.AudioManager;
import net.selnolin.iyunbeispeed.manager.BeeAndVibrateManager;
import net.selnolin.iyunbeispeed.manager.DialogManager;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.T;

/**
 * 图片按钮的点击事件处理
 */

public class ImageVoiceView extends AppCompatImageView implements AudioManager.AudioStageListener {


    Context mContext;
    //是否超过 限定时间
    private boolean isOverTime = false;
    //是否有录音权限
    private boolean havePermission = false;
    //是否录音
    private boolean isRecording = false;
    //录音时间(记录录了多长时间)
    private float mTime = 0;
    //录音默认最长时间 30 秒
    private int mMaxRecordTime = 30;


    /**
     * Message codes handled by mStateHandler; all four values differ, so each switch case is
     * reached only by its own code.
     */
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGE = 0x111;
    private static final int MSG_VOICE_STOP = 4;
    private static final int MSG_DIALOG_DIMISS = 0x112;

    private AudioManager mAudioManager;
    private DialogManager mDialogManager;
    //滑动距离进入取消阶段
    private static final int DISTANCE_Y_CANCEL = 50;
    /**
     * Value returned from onTouchEvent; only a permitted ACTION_DOWN sets it true, and Android
     * delivers no later MOVE or UP of a gesture whose DOWN returned false.
     */
    private boolean touchResult;

    /**
     * States compared in changeState; STAT_DOWN and STAT_TOOSHORT act only once on entry, starting
     * preparation and showing the too-short dialog.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final int STATE_UP_CANCEL = 5;
    private static final int STAT_DOWN = 6;
    private static final int STAT_TOOSHORT = 7;
    // 是否触发录音
    private boolean mReady;
    // 设置默认录音状态
    private int mCurrentState = STATE_NORMAL;
    /**
     * The timer loop runs only while this field still names its own thread, so clearing or
     * replacing it stops an older thread.
     */
    private volatile Thread mVoiceThread;
    //计时并更新音量大小
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on a worker thread. Each pass sleeps 100 ms and adds 0.1 s, so ten ticks make
            // one second. reset() clears isRecording and mVoiceThread, which ends the loop at its
            // next check, so a thread still asleep from the last press does not count on.
            while (isRecording && mVoiceThread == Thread.currentThread()) {

                try {
                    // With the default limit of 30, the stop fires after roughly 301 ticks, once
                    // the float sum exceeds 30; the limit is re-read on every pass.
                    if (mTime > mMaxRecordTime) {
                        // The worker never touches the dialog or recorder itself; the stop is
                        // carried out on the handler's thread and the worker's run ends here.
                        mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
                        return;
                    }
                    Thread.sleep(100);
                    mTime += 0.1f;
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so every
     * case below runs there rather than on the worker.
     */
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The dialog and the clock start only once AudioManager reports it is prepared, so
                // preparation time is not counted.
                case MSG_AUDIO_PREPARED:
                    mDialogManager.showRecordingDialog();
                    mVoiceThread = new Thread(mGetVoiceLevelRunnable);
                    mVoiceThread.start();
                    break;
                case MSG_VOICE_STOP:
                    //停止录音
                    isOverTime = true;
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    if (mListener != null) {
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                    reset();
                    break;
                case MSG_VOICE_CHANGE:
                    // Runs once per tick, about every 100 ms; 7 is passed to getVoiceLevel and its
                    // result goes straight to the dialog.
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                    break;
                // Posted 1000 ms after the too-short dialog appears, so that hint stays visible
                // for about a second.
                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;
            }
        }
    };

    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    public void setMaxRecordTime(int mMaxRecordTime) {
        this.mMaxRecordTime = mMaxRecordTime;
    }

    private AudioFinishRecorderListener mListener;

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    //录音结束后的回调
    public interface AudioFinishRecorderListener {
        /**
         * second is the timer's count, in 0.1 s steps, at release or at the time limit.
         */
        void onFinished(float second, String filePath);
    }

    public ImageVoiceView(Context context) {
        this(context, null);
    }

    public ImageVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mDialogManager = new DialogManager(getContext());
        // getInstance receives the app record directory as a string, and registering this view
        // makes AudioManager call wellPrepared when recording can start.
        mAudioManager = AudioManager.getInstance(FileUtils.getAppRecordDir(mContext).toString());
        mAudioManager.setOnAudioStageListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        touchResult = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);   //让外层view不拦截事件
                L.e("TAG", "这是权限" + AudioManager.isHasPermission());

                if (AudioManager.isHasPermission()) {
                    touchResult = true;
                    mReady = true;
                    isRecording = true;
                    havePermission = true;
                    BeeAndVibrateManager.vibrate(mContext, 100);
                    BeeAndVibrateManager.playBee(mContext, new BeeAndVibrateManager.PlayerCompleteListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                        }
                    });
                    // This goes through changeState, so prepareAudio runs only when the state was
                    // not already STAT_DOWN; reset() sets it back to STATE_NORMAL after each
                    // press.
                    changeState(STAT_DOWN);
                } else {
                    reset();
                    T.showShort(mContext, "没有录音权限");
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // havePermission is set by a permitted press, and reset() does not clear it.
                if (havePermission) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else if (!isOverTime) {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (havePermission) {
                    if (!mReady) {
                        reset();
                        return touchResult;
                    }
                    // Below 0.5 s means fewer than five ticks; a release before AudioManager is
                    // prepared leaves mTime at 0 and also ends here.
                    if (mTime < 0.5) {
                        //录制的时间太短
                        mAudioManager.cancel();
                        changeState(STAT_TOOSHORT);
                    } else if (mCurrentState == STATE_RECORDING || mCurrentState == STAT_DOWN) {
                        //正常录制结束
                        if (isOverTime) {
                            return touchResult;
                        }
                        // The dialog is dismissed first; the listener receives the path before
                        // release() is called.
                        changeState(STATE_UP_CANCEL);
                        if (mListener != null) {
                            mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                        }
                        mAudioManager.release();
                    } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                        mAudioManager.cancel();
                        changeState(STATE_WANT_TO_CANCEL);
                        changeState(STATE_UP_CANCEL);
                    }
                    // Every branch ends here, which also stops the timer loop through isRecording
                    // and mVoiceThread.
                    reset();
                } else {
                    T.showShort(mContext, "没有录音权限");
                    reset();
                }
                break;
        }

        return touchResult;
    }

    //改变显示图标
    private void changeState(int state) {

        // The guard keeps repeated MOVE events from calling the dialog again for a state it
        // already shows.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.mipmap.huatong);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.mipmap.huatong);
                    if (isRecording) {
                        mDialogManager.recording();
                    }

                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.mipmap.huatong);
                    mDialogManager.wantToCancel();
                    break;

                case STATE_UP_CANCEL:
                    mDialogManager.dimissDialog();
                    break;
                case STAT_DOWN:
                    mAudioManager.prepareAudio();
                    break;
                case STAT_TOOSHORT:
                    mDialogManager.tooShort();
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);
                    break;
            }
        }
    }

    // 恢复标志位
    private void reset() {
        // Clearing these before anything else ends the worker loop at its next check.
        isRecording = false;
        mVoiceThread = null;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
        isOverTime = false;
    }

    // 判断是否准备取消
    private boolean wantToCancel(int x, int y) {
        // Sideways, any point outside the view's width counts. Vertically, there is a 50 px
        // margin: with height 100, y from -50 to 150 keeps recording and y = -51 cancels.
        if (x < 0 || x > getWidth()) {
            return true;
        }

        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }

        return false;
    }

    // 录音准备完成
    @Override
    public void wellPrepared() {
        // Posting through mStateHandler runs the dialog and thread start on the handler's thread,
        // whichever thread AudioManager calls this from.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }
}
