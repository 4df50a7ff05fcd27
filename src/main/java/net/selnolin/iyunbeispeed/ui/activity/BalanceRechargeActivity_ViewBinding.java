/*
 * Butter Knife binding for BalanceRechargeActivity. The constructors look up four views in the
 * given root and assign them to the activity's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and its message
 * names the field. unbind works once: a second call throws IllegalStateException because target is
 * already null.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class BalanceRechargeActivity_ViewBinding implements Unbinder {
  private BalanceRechargeActivity target;

  @UiThread
  public BalanceRechargeActivity_ViewBinding(BalanceRechargeActivity target) {
    // Defaults to the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceRechargeActivity_ViewBinding(BalanceRechargeActivity target, View source) {
    this.target = target;

    target.myLaytTitle = Utils.findRequiredViewAsType(source, R.id.my_layt_title, "field 'myLaytTitle'", MyLayoutView.class);
    target.mRecRechargeMoney = Utils.findRequiredViewAsType(source, R.id.m_rec_recharge_money, "field 'mRecRechargeMoney'", RecyclerView.class);
    target.mTvClause = Utils.findRequiredViewAsType(source, R.id.m_tv_clause, "field 'mTvClause'", TextView.class);
    target.mBtnRechangeNow = Utils.findRequiredViewAsType(source, R.id.m_btn_rechange_now, "field 'mBtnRechangeNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails fast instead of touching a
    // finished activity.
    this.target = null;

    target.myLaytTitle = null;
    target.mRecRechargeMoney = null;
    target.mTvClause = null;
    target.mBtnRechangeNow = null;
  }
}
