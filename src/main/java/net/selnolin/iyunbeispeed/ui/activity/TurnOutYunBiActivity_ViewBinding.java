/*
 * Looks up the activity's app bar, a text view, the number input, a button and the back image by
 * id under a root view, and stores them in the activity's fields; unbind sets those fields back to
 * null. The one-argument constructor searches the window's decor view, so it can only run after
 * the activity has set its content view. Each lookup fails when its id is absent or the view has a
 * different type.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class TurnOutYunBiActivity_ViewBinding implements Unbinder {
  private TurnOutYunBiActivity target;

  @UiThread
  public TurnOutYunBiActivity_ViewBinding(TurnOutYunBiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnOutYunBiActivity_ViewBinding(TurnOutYunBiActivity target, View source) {
    this.target = target;

    target.rlAppbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppbar'", RelativeLayout.class);
    target.tvYunbiInterest = Utils.findRequiredViewAsType(source, R.id.tv_yunbi_interest, "field 'tvYunbiInterest'", TextView.class);
    target.mEditYunbiNum = Utils.findRequiredViewAsType(source, R.id.m_edit_yunbi_num, "field 'mEditYunbiNum'", EditText.class);
    target.btnSuerTurnOut = Utils.findRequiredViewAsType(source, R.id.btn_suer_turn_out, "field 'btnSuerTurnOut'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    TurnOutYunBiActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call reaches this
    // check and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAppbar = null;
    target.tvYunbiInterest = null;
    target.mEditYunbiNum = null;
    target.btnSuerTurnOut = null;
    target.imgBack = null;
  }
}
