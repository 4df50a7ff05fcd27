/*
 * Assigns the three annotated view fields of RechangeSuccessActivity from its layout, and sets
 * them back to null on unbind.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class RechangeSuccessActivity_ViewBinding implements Unbinder {
  private RechangeSuccessActivity target;

  public RechangeSuccessActivity_ViewBinding(RechangeSuccessActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public RechangeSuccessActivity_ViewBinding(RechangeSuccessActivity target, View source) {
    this.target = target;

    // Throws if R.id.mv_pay_success is missing or is not a MyLayoutView; the quoted field name
    // appears in that error.
    target.mvPaySuccess = Utils.findRequiredViewAsType(source, R.id.mv_pay_success, "field 'mvPaySuccess'", MyLayoutView.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tvChangeMoney'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
  }

  @Override
  public void unbind() {
    RechangeSuccessActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvPaySuccess = null;
    target.tvChangeMoney = null;
    target.btnFinish = null;
  }
}
