/*
 * Finds the activity's views by resource id and stores them in its fields, then sets those fields
 * back to null when unbind runs. The one-argument constructor searches the window's decor view and
 * hands off to the two-argument constructor, which does every lookup. The target field ties
 * construction to unbind, and unbind may run only once per binding.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class YunBiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  private YunBiActivity target;

  @UiThread
  public YunBiActivity_ViewBinding(YunBiActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunBiActivity_ViewBinding(YunBiActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; Butterknife
    // throws if the id is absent or the view has another type, naming the quoted field in its
    // message.
    target.rlAppbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppbar'", RelativeLayout.class);
    target.tvProfitMsg = Utils.findRequiredViewAsType(source, R.id.tv_profit_msg, "field 'tvProfitMsg'", TextView.class);
    target.tvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_money, "field 'tvProfitMoney'", TextView.class);
    target.tvAllYunbi = Utils.findRequiredViewAsType(source, R.id.tv_all_yunbi, "field 'tvAllYunbi'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.textCumulative = Utils.findRequiredViewAsType(source, R.id.text_cumulative, "field 'textCumulative'", TextView.class);
    target.llCumulative = Utils.findRequiredViewAsType(source, R.id.ll_cumulative, "field 'llCumulative'", LinearLayout.class);
    target.textInterest = Utils.findRequiredViewAsType(source, R.id.text_interest, "field 'textInterest'", TextView.class);
    target.llInterest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.textSevenDay = Utils.findRequiredViewAsType(source, R.id.text_seven_day, "field 'textSevenDay'", TextView.class);
    target.llSevenDay = Utils.findRequiredViewAsType(source, R.id.ll_seven_day, "field 'llSevenDay'", LinearLayout.class);
    target.llSpeace = Utils.findRequiredViewAsType(source, R.id.ll_speace, "field 'llSpeace'", LinearLayout.class);
    target.mImgTimeRight = Utils.findRequiredViewAsType(source, R.id.m_img_time_right, "field 'mImgTimeRight'", ImageView.class);
    target.tvYunbiDeitla = Utils.findRequiredViewAsType(source, R.id.tv_yunbi_deitla, "field 'tvYunbiDeitla'", TextView.class);
    target.llYunbieDetila = Utils.findRequiredViewAsType(source, R.id.ll_yunbie_detila, "field 'llYunbieDetila'", RelativeLayout.class);
    // This uses plain findRequiredView with no cast, so the field may hold a view of any class.
    target.profitLine1 = Utils.findRequiredView(source, R.id.profit_line1, "field 'profitLine1'");
    target.llInterestDetila = Utils.findRequiredViewAsType(source, R.id.ll_interest_detila, "field 'llInterestDetila'", RelativeLayout.class);
    target.profitLine2 = Utils.findRequiredView(source, R.id.profit_line2, "field 'profitLine2'");
    target.btnTurnOut = Utils.findRequiredViewAsType(source, R.id.btn_turn_out, "field 'btnTurnOut'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunBiActivity target = this.target;
    // A second unbind finds target already null and throws here rather than touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no references to its views after unbind.
    target.rlAppbar = null;
    target.tvProfitMsg = null;
    target.tvProfitMoney = null;
    target.tvAllYunbi = null;
    target.toolbar = null;
    target.coordinator = null;
    target.textCumulative = null;
    target.llCumulative = null;
    target.textInterest = null;
    target.llInterest = null;
    target.textSevenDay = null;
    target.llSevenDay = null;
    target.llSpeace = null;
    target.mImgTimeRight = null;
    target.tvYunbiDeitla = null;
    target.llYunbieDetila = null;
    target.profitLine1 = null;
    target.llInterestDetila = null;
    target.profitLine2 = null;
    target.btnTurnOut = null;
    target.imgBack = null;
  }
}
