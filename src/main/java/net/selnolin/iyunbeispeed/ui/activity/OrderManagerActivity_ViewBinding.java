/*
 * Binds OrderManagerActivity's views to its fields. The two-argument constructor looks up each
 * view under a given root and stores it in the activity, and unbind sets those fields back to
 * null. The one-argument form uses the window's decor view as the root, so the content view must
 * already be set. unbind may run once only; a second call finds target null and throws
 * IllegalStateException.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type; the quoted
    // field name goes into that error message.
    target.mTabLayoutOrder = Utils.findRequiredViewAsType(source, R.id.m_tab_layout_order, "field 'mTabLayoutOrder'", TabLayout.class);
    target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.m_vp_order, "field 'mVpOrder'", ViewPager.class);
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myLayout'", MyLayoutView.class);
    target.llChoceAddres = Utils.findRequiredViewAsType(source, R.id.ll_choce_addres, "field 'llChoceAddres'", LinearLayout.class);
    target.tvNowAddress = Utils.findRequiredViewAsType(source, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutOrder = null;
    target.mVpOrder = null;
    target.myLayout = null;
    target.llChoceAddres = null;
    target.tvNowAddress = null;
  }
}
