/*
 * Lets the user record a short voice clip, replay it and discard it, and reports the current clip
 * path to the host Activity through VoicePahtCallbakc. Setup waits until the page is first shown:
 * onFirstUserVisible registers for EventBus, wires the delete and replay clicks, asks for runtime
 * permissions, builds the replay animation and hooks the recorder view's finish callback. The path
 * field is the shared state: the recorder sets it, replay reads it and delete sets it to null.
 * Each change except an empty recording is pushed to the host. A sticky EventClearMsg resets the
 * views, and DetoryViewAndThing unregisters and releases the shared MediaManager.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import io.reactivex.functions.Consumer;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.CustomViewPager;
import net.selnolin.iyunbeispeed.customview.TowVoiceView;
import net.selnolin.iyunbeispeed.event.EventClearMsg;
import net.selnolin.iyunbeispeed.manager.DialogManager;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.manager.VoiceFragmentAudioManager;
import net.selnolin.iyunbeispeed.ui.base.BaseFragment;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;
import net.selnolin.iyunbeispeed.ui.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallFragment extends BaseFragment {

    @BindView(R.id.m_tv_tips)
    TextView mTvTips;
    @BindView(R.id.m_view_back)
    View mViewBack;
    @BindView(R.id.m_voice_anim)
    ImageView mVoiceAnim;
    @BindView(R.id.m_voic_time)
    TextView mVoicTime;
    @BindView(R.id.m_img_delet_voice)
    ImageView mImgDeletVoice;
    @BindView(R.id.m_rl_voice)
    RelativeLayout mRlVoice;
    @BindView(R.id.m_img_voice)
    TowVoiceView mImgVoice;
    /**
     * Set from outside through setVp and used without a null check in initView, so setVp must be
     * called before the view is created.
     */
    private CustomViewPager mVp;
    private int fragmentID = 0;
    private RxPermissions rxPermissions;
    private DialogManager mDialogManager;
    private VoiceFragmentAudioManager mAudioManager;
    private AnimationDrawable animation;
    private VoicePahtCallbakc mVoicePahtCallbakc;
    /**
     * Latest recording path, null before any recording and after delete; the replay click plays
     * whatever it holds.
     */
    private String path;

    public void setVp(CustomViewPager mVp) {
        this.mVp = mVp;
    }

    public void setFragmentID(int fragmentID) {
        this.fragmentID = fragmentID;
    }


    @Override
    protected int provideContentViewId() {

        return R.layout.voice_call_fragmemt;
    }

    @Override
    protected void onFirstUserVisible() {
        // onEventClear is sticky, so a clear posted before this page was first shown still reaches
        // it once it registers here.
        EventBus.getDefault().register(this);
        initListener();
        rxPermissions = new RxPermissions(getActivity());
        initPermission();

        animVoice();
        mImgVoice.setMaxRecordTime(30);
        mImgVoice.setAudioFinishRecorderListener(new TowVoiceView.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                path = filePath;
                // An empty path only restores the tips and does not notify the host. Otherwise
                // seconds is truncated for display, so 4.7 becomes "4s", and the path goes to the
                // host.
                if (TextUtils.isEmpty(filePath)) {
                    mRlVoice.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.VISIBLE);

                } else {
                    mVoicTime.setText((int) seconds + "s");
                    mTvTips.setVisibility(View.GONE);
                    mRlVoice.setVisibility(View.VISIBLE);
                    mVoicePahtCallbakc.voicPath(path);
                }

            }
        });
        // The permission dialog answers asynchronously, so on a first run this check can still see
        // the state from before the user replies.
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)){
            L.e("录音权限给了");
        }

    }

    private void initPermission() {
        // requestEach emits one Permission per name, so accept runs once for each of the seven,
        // carrying that permission's granted and rationale flags.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                            }
                        }
                    }
                });
    }

    /**
     * Built once and reused for every replay: four frames of 300 ms each, so one cycle lasts 1.2
     * s, and it loops until stop() because it is not one-shot.
     */
    private void animVoice() {
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin01), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin02), 300);
        animation.addFrame(getResources().getDrawable(R.mipmap.yuyin2), 300);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host Activity must implement VoicePahtCallbakc; any other host makes attachment
            // fail with a ClassCastException.
            mVoicePahtCallbakc = (VoicePahtCallbakc) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    private void initListener() {
        mImgDeletVoice.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Playback is paused first so a clip that is being replayed stops before its row
                // disappears. The host then receives null in place of the old path.
                MediaManager.getInstance().pause();
                mTvTips.setVisibility(View.VISIBLE);
                mRlVoice.setVisibility(View.GONE);
                path = null;
                mVoicePahtCallbakc.voicPath(path);
            }
        });
        mViewBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The animation is installed as the background before it starts. On completion the
                // background goes back to the static first-frame image, so the icon only moves
                // while the clip plays.
                mVoiceAnim.setBackground(animation);
                animation.start();
                MediaManager.getInstance().playSound(path, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animation.stop();

                        MediaManager.getInstance().pause();
                        mVoiceAnim.setBackgroundResource(R.mipmap.yuyin);
                    }
                });
            }
        });
    }

    @Override
    protected void DetoryViewAndThing() {
        // The check keeps unregister from failing when this page was never shown and so never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MediaManager.getInstance().release();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void initView(View view) {
        // Hands the root view and this page's fragmentID to the pager before BaseFragment's own
        // initView runs.
        mVp.setObjectForPosition(view, fragmentID);
        super.initView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventClear(EventClearMsg msg) {
        if (msg.isClear()) {
            ClearData();
        }

    }

    private void ClearData() {
        mTvTips.setVisibility(View.VISIBLE);
        mRlVoice.setVisibility(View.GONE);
        mVoicTime.setText("0s");
    }

    /**
     * Implemented by the host Activity. voicPath receives each new non-empty recording path, or
     * null after the user deletes the clip.
     */
    public interface VoicePahtCallbakc {
        void voicPath(String voicePath);
    }

}
