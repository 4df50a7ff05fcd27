/*
 * Binds PaySuccessActivity's six views to its fields. The two-argument constructor looks up each
 * required view under the given root and assigns it to the activity, and unbind sets every field
 * back to null. The one-argument form uses the window's decor view as the root, so the layout must
 * already be inflated. unbind clears target first, so a second call throws IllegalStateException
 * rather than running twice.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.customview.ScratchCardView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.mvPaySuccess = Utils.findRequiredViewAsType(source, R.id.mv_pay_success, "field 'mvPaySuccess'", MyLayoutView.class);
    target.btnWatchOrder = Utils.findRequiredViewAsType(source, R.id.btn_watch_order, "field 'btnWatchOrder'", Button.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
    target.mBtnScrach = Utils.findRequiredViewAsType(source, R.id.m_btn_scrach, "field 'mBtnScrach'", Button.class);
    target.rlCheckme = Utils.findRequiredViewAsType(source, R.id.rl_checkme, "field 'rlCheckme'", LinearLayout.class);
    target.scratchCard = Utils.findRequiredViewAsType(source, R.id.scratch_card, "field 'scratchCard'", ScratchCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvPaySuccess = null;
    target.btnWatchOrder = null;
    target.btnAgain = null;
    target.mBtnScrach = null;
    target.rlCheckme = null;
    target.scratchCard = null;
  }
}
