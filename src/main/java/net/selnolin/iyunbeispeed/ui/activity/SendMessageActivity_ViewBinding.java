/*
 * Butter Knife binding for SendMessageActivity. The constructor finds two image views, the name,
 * phone and detail inputs, the map address text, the map picker row, the confirm button and the
 * header by id, and stores each in the activity's matching field. unbind nulls them again. Every
 * lookup is required, so binding throws when an id is missing or a view has another type.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    // The decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendMessageActivity_ViewBinding(SendMessageActivity target, View source) {
    this.target = target;

    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.mEditSendName = Utils.findRequiredViewAsType(source, R.id.m_edit_send_name, "field 'mEditSendName'", EditText.class);
    target.mEditSendPhone = Utils.findRequiredViewAsType(source, R.id.m_edit_send_phone, "field 'mEditSendPhone'", EditText.class);
    target.imgDw = Utils.findRequiredViewAsType(source, R.id.img_dw, "field 'imgDw'", ImageView.class);
    target.mTvAddressSend = Utils.findRequiredViewAsType(source, R.id.m_tv_address_send, "field 'mTvAddressSend'", TextView.class);
    target.mRlChoiceAddres = Utils.findRequiredViewAsType(source, R.id.m_rl_choice_addres, "field 'mRlChoiceAddres'", RelativeLayout.class);
    target.mEditAddressDetial = Utils.findRequiredViewAsType(source, R.id.m_edit_address_detial, "field 'mEditAddressDetial'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.m_btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.myLayt = Utils.findRequiredViewAsType(source, R.id.my_layt, "field 'myLayt'", MyLayoutView.class);
  }

  @Override
  public void unbind() {
    SendMessageActivity target = this.target;
    // A second unbind throws here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgName = null;
    target.mEditSendName = null;
    target.mEditSendPhone = null;
    target.imgDw = null;
    target.mTvAddressSend = null;
    target.mRlChoiceAddres = null;
    target.mEditAddressDetial = null;
    target.mBtnConfirm = null;
    target.myLayt = null;
  }
}
