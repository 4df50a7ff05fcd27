/*
 * Binds the seven views that VoiceCallFragment marks with @BindView. The constructor looks each id
 * up in the inflated source view and writes it into the fragment's package-private fields, and
 * unbind sets them back to null.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.TowVoiceView;

public class VoiceCallFragment_ViewBinding implements Unbinder {
    private VoiceCallFragment target;

    @UiThread
    public VoiceCallFragment_ViewBinding(VoiceCallFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing from
        // the layout or the view has a different type.
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.m_tv_tips, "field 'mTvTips'", TextView.class);
        // mViewBack is declared as a plain View, so no cast or type check is needed.
        target.mViewBack = Utils.findRequiredView(source, R.id.m_view_back, "field 'mViewBack'");
        target.mVoiceAnim = Utils.findRequiredViewAsType(source, R.id.m_voice_anim, "field 'mVoiceAnim'", ImageView.class);
        target.mVoicTime = Utils.findRequiredViewAsType(source, R.id.m_voic_time, "field 'mVoicTime'", TextView.class);
        target.mImgDeletVoice = Utils.findRequiredViewAsType(source, R.id.m_img_delet_voice, "field 'mImgDeletVoice'", ImageView.class);
        target.mRlVoice = Utils.findRequiredViewAsType(source, R.id.m_rl_voice, "field 'mRlVoice'", RelativeLayout.class);
        target.mImgVoice = Utils.findRequiredViewAsType(source, R.id.m_img_voice, "field 'mImgVoice'", TowVoiceView.class);
    }

    @Override
    public void unbind() {
        VoiceCallFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mViewBack = null;
        target.mVoiceAnim = null;
        target.mVoicTime = null;
        target.mImgDeletVoice = null;
        target.mRlVoice = null;
        target.mImgVoice = null;
    }
}
