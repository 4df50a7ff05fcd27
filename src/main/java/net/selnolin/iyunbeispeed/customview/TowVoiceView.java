/*
 * A press-and-hold microphone image view that records a voice clip while the finger is down and
 * hands its length and file path to a listener when the finger lifts. Touch events move
 * mCurrentState through changeState, which drives the dialog and, on press, asks the shared audio
 * manager to prepare. The manager's prepared callback goes through a main-thread Handler, which
 * opens the dialog and starts a worker thread that advances mTime every 100 ms. Lifting inside the
 * view delivers the clip, lifting after sliding out cancels it, and a press under 0.5 s is
 * cancelled with a too-short notice. Passing the maximum time makes the worker post a stop message
 * that finishes the clip as a release would; reset clears the shared flags after each gesture.
 */
package net.selnolin.iyunbeispeed.customview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.voiceview.FileUtils;
import net.selnolin.iyunbeispeed.manager.AudioManager;
import net.selnolin.iyunbeispeed.manager.BeeAndVibrateManager;
import net.selnolin.iyunbeispeed.manager.DialogManager;
import net.selnolin.iyunbeispeed.manager.VoiceFragmentAudioManager;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.T;

public class TowVoiceView extends AppCompatImageView implements VoiceFragmentAudioManager.AudioStageListener {
    /**
     * Values held by mCurrentState; they must stay distinct because changeState acts only when the
     * value changes.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Handled by mStateHandler together with the MSG_ codes below, so all of these only need to
     * differ from one another.
     */
    private static final int MSG_VOICE_STOP = 0x00000004;
    private static final int STATE_UP_CANCEL = 5;
    private static final int STAT_DOWN = 6;
    private static final int STAT_TOOSHORT = 7;
    /**
     * 是否超过最大录音时间
     */
    private boolean isOverTime = false;
    /**
     * 是否正在录音
     */
    private boolean isRecording = false;

    /**
     * Pixels of vertical slack above and below the view before a move counts as cancel. For
     * example, with a height of 120, any y from -50 to 170 keeps recording.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private DialogManager mDialogManager;
    private VoiceFragmentAudioManager mAudioManager;
    /**
     * Starts at STATE_NORMAL, so a reset before any press changes nothing on screen.
     */
    private int mCurrentState = STATE_NORMAL;
    /**
     * 已经开始录音
     */
    private boolean mReady;
    /**
     * onTouchEvent的返回值
     */
    private boolean ret;
    private static final int MSG_AUDIO_PREPARED = 0X00000110;
    private static final int MSG_VOICE_CHANGE = 0X00000111;
    private static final int MSG_DIALOG_DIMISS = 0X00000112;
    /**
     * 录音时间
     */
    private float mTime = 0;
    /**
     * 最大录音时长（单位：秒）
     */
    private int mMaxRecordTime = 30;
    Context mContext;

    /**
     * Gates MOVE and UP handling. Only a permitted press sets it, and reset leaves it as it is.
     */
    private boolean havePermission = false;

    /**
     * The worker compares itself with this field on every pass, and volatile lets it see the main
     * thread replace or clear it.
     */
    private volatile Thread mVoiceThread;
    /**
     * 获取音量大小的线程
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on a worker thread and keeps going until reset() clears isRecording and
            // mVoiceThread, so a thread still asleep from the last press stops too. Each pass
            // sleeps 100 ms and adds 0.1 s, so mTime counts elapsed seconds in ticks. With the
            // default limit of 30, the stop message is posted after about 300 ticks, and the
            // thread then exits.
            while (isRecording && mVoiceThread == Thread.currentThread()) {
                try {
                    if (mTime > mMaxRecordTime) { //超过最大限制录音时长自动停止录音
                        mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
                        return;
                    }
                    Thread.sleep(100);
                    mTime += 0.1F;

                    // Each tick also asks for a level refresh, so the dialog updates about ten
                    // times a second.
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    // An interrupt does not end the loop; the while condition is checked again.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 主线程Handler
     */
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // All dialog and view work happens here. The worker thread only posts message codes.
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    //开启Dialog并开始子线程更新音量大小
                    mDialogManager.showRecordingDialog();
                    // A new worker is made for each prepared recording. Replacing the field makes
                    // any older worker fail its loop check and exit.
                    mVoiceThread = new Thread(mGetVoiceLevelRunnable);
                    mVoiceThread.start();
                    break;
                case MSG_VOICE_CHANGE:
                    //更新录音DIalog音量大小
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(7));

                    break;
                case MSG_VOICE_STOP://超过最大时长自动停止录音

                    //模拟释放手指
                    isOverTime = true;
                    mDialogManager.dimissDialog();
                    if (mListener != null) {
                        // The reported time is just past the limit, for example about 30.1 with
                        // the default of 30.
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                    mAudioManager.release();
                    // reset clears mReady, so when the finger finally lifts, ACTION_UP only resets
                    // again and does not deliver a second time.
                    reset();
                    break;
                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;
            }
        }
    };

    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    /**
     * 设置最大录音时长
     *
     * @param maxRecordTime 录音时常（单位：秒）
     */
    public void setMaxRecordTime(int maxRecordTime) {
        mMaxRecordTime = maxRecordTime;
    }

    public TowVoiceView(Context context) {
        this(context, null);
    }

    public TowVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mDialogManager = new DialogManager(getContext());
        // The manager comes from getInstance with the app's record directory, and this view
        // registers to receive its stage callbacks.
        mAudioManager = VoiceFragmentAudioManager.getInstance(FileUtils.getAppRecordDir(mContext).toString());
        mAudioManager.setOnAudioStageListener(this);

        VoiceFragmentAudioManager.isHasPermission();
    }

    @Override
    public void wellPrepared() {
        // The callback's work is posted to mStateHandler, so the dialog opens and the worker
        // starts on the handler's thread.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    /**
     * 自定义结束录音监听
     */
    public interface AudioFinishRecorderListener {
        /**
         * 录音完毕
         *
         * @param second    单位 秒
         * @param filePaths 录音文件路径
         */
        void onFinished(float second, String filePaths);
    }

    private AudioFinishRecorderListener mListener;

    /**
     * 录音完成
     */
    public void setAudioFinishRecorderListener(AudioFinishRecorderListener mListener) {

        this.mListener = mListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Cleared for every event. Only a permitted DOWN returns true, which is what makes the
        // view receive the MOVE and UP events that follow.
        ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (VoiceFragmentAudioManager.isHasPermission()) {
                    havePermission = true;
                    ret = true;
                    mReady = true;
                    isRecording = true;
                    BeeAndVibrateManager.vibrate(mContext, 100);
                    BeeAndVibrateManager.playBee(mContext, new BeeAndVibrateManager.PlayerCompleteListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                        }
                    });
                    // Moving to STAT_DOWN starts prepareAudio. The dialog and timer wait for
                    // wellPrepared.
                    changeState(STAT_DOWN);
                } else {
                    // A press without permission clears any leftover state and only shows a toast.
                    reset();
                    L.e("TAG", "这是权限" + AudioManager.isHasPermission());
                    T.showShort(mContext, "没有录音权限");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!havePermission) {
                    return ret;
                }
                // Sliding outside the bounds shows the cancel prompt. Sliding back returns to the
                // recording state.
                if (wantToCancel(x, y)) {
                    changeState(STATE_WANT_TO_CANCEL);
                } else {
                    if (!isOverTime) {
                        changeState(STATE_RECORDING);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (!havePermission) {
                    return ret;
                }
                if (!mReady) {
                    reset();
                    return ret;
                }

                // Fewer than five ticks means the clip is too short. For example, a release after
                // 400 ms gives mTime 0.4 and the clip is cancelled. mTime also stays 0 if
                // preparing never finished.
                if (mTime < 0.5) {
                    mAudioManager.cancel();
                    changeState(STAT_TOOSHORT);
                } else {
                    // A finger that never moved leaves the state at STAT_DOWN, which delivers the
                    // clip just as STATE_RECORDING does.
                    switch (mCurrentState) {
                        case STATE_RECORDING:
                            if (isOverTime) {  //已经停止过一次录音如果超过录制时长则再次停止录音
                                return ret;
                            }
                            changeState(STATE_UP_CANCEL);
                            if (mListener != null) {
                                mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                            }
                            mAudioManager.release();
                            break;
                        case STATE_WANT_TO_CANCEL:
                            mAudioManager.cancel();
                            // Already in this state, so this call does nothing. The next call
                            // dismisses the dialog.
                            changeState(STATE_WANT_TO_CANCEL);
                            changeState(STATE_UP_CANCEL);
                            break;
                        case STAT_DOWN:
                            if (isOverTime) { //已经停止过一次录音如果超过录制时长则再次停止录音
                                return ret;
                            }
                            changeState(STATE_UP_CANCEL);
                            if (mListener != null) {
                                mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                            }
                            mAudioManager.release();
                            break;

                    }

                }
                // Runs after every handled release, so the next press starts from zero time and a
                // normal background.
                reset();
                break;

        }
        return ret;
    }

    /**
     * 恢复标志位状态
     */
    private void reset() {
        isRecording = false;
        // Clearing both makes the worker leave its loop at the next check, within about 100 ms.
        mVoiceThread = null;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
        isOverTime = false;
    }

    /**
     * 判断手势，在内部或者外部
     */
    private boolean wantToCancel(int x, int y) {
        // Horizontally there is no slack: any x outside 0 to the width cancels.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    /**
     * 切换状态
     */
    private void changeState(int state) {
        // Repeated MOVE events in the same state return here, so the dialog is not called again on
        // each move.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {

                case STATE_NORMAL:

                    setBackgroundResource(R.mipmap.huatong);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.mipmap.huatong);
                    // The dialog switches to recording only while a recording is running.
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
                    // The too-short notice stays for one second, then the handler dismisses it.
                    // This happens after the reset that follows the release.
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);
                    break;
            }
        }
    }
}
