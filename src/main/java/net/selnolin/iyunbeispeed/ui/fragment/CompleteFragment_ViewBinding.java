/*
 * Connects CompleteFragment's list and refresh-layout fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;

public class CompleteFragment_ViewBinding implements Unbinder {
  private CompleteFragment target;

  @UiThread
  public CompleteFragment_ViewBinding(CompleteFragment target, View source) {
    this.target = target;

    // Fails at once if a view id is missing or has another type, rather than leaving a null field.
    target.mRecFinish = Utils.findRequiredViewAsType(source, R.id.m_rec_finish, "field 'mRecFinish'", RecyclerView.class);
    target.smartRefreshFinish = Utils.findRequiredViewAsType(source, R.id.smart_refresh_finish, "field 'smartRefreshFinish'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecFinish = null;
    target.smartRefreshFinish = null;
  }
}
