/*
 * Binds PeopelMsgActivity's view fields to views in its layout by id and clears them again on
 * unbind. Each lookup must find a view of the stated type, and the quoted field name is the one
 * the error names if it doesn't.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.RoundImageView;

public class PeopelMsgActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it to mark the bindings cleared.
     */
    private PeopelMsgActivity target;

    public PeopelMsgActivity_ViewBinding(PeopelMsgActivity target) {
        // The activity's decor view is the root searched, so any view in its window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PeopelMsgActivity_ViewBinding(PeopelMsgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout that drops one of these ids fails here instead of later on a null field.
        target.mvPeopleTitle = Utils.findRequiredViewAsType(source, R.id.mv_people_title, "field 'mvPeopleTitle'", MyLayoutView.class);
        target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", RoundImageView.class);
        target.rlTackPhoto = Utils.findRequiredViewAsType(source, R.id.rl_tack_photo, "field 'rlTackPhoto'", RelativeLayout.class);
        target.mEditNcName = Utils.findRequiredViewAsType(source, R.id.m_edit_nc_name, "field 'mEditNcName'", EditText.class);
        target.tvBirthdayText = Utils.findRequiredViewAsType(source, R.id.tv_birthday_text, "field 'tvBirthdayText'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.m_btn_confirm, "field 'mBtnConfirm'", Button.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", ImageView.class);
        target.rlMan = Utils.findRequiredViewAsType(source, R.id.rl_man, "field 'rlMan'", LinearLayout.class);
        target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", ImageView.class);
        target.rlWoman = Utils.findRequiredViewAsType(source, R.id.rl_woman, "field 'rlWoman'", LinearLayout.class);
        target.rlBrithPick = Utils.findRequiredViewAsType(source, R.id.rl_brith_pick, "field 'rlBrithPick'", RelativeLayout.class);
        target.mTvNewPhonenum = Utils.findRequiredViewAsType(source, R.id.m_tv_new_phonenum, "field 'mTvNewPhonenum'", TextView.class);
    }

    @Override
    public void unbind() {
        PeopelMsgActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity stop holding its views after unbinding.
        target.mvPeopleTitle = null;
        target.imgHeard = null;
        target.rlTackPhoto = null;
        target.mEditNcName = null;
        target.tvBirthdayText = null;
        target.tvBirthday = null;
        target.mBtnConfirm = null;
        target.man = null;
        target.rlMan = null;
        target.woman = null;
        target.rlWoman = null;
        target.rlBrithPick = null;
        target.mTvNewPhonenum = null;
    }
}
