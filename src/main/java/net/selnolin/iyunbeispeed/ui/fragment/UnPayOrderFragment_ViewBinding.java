/*
 * Connects the two views that UnPayOrderFragment marks with @BindView. The constructor finds each
 * view by id in the inflated layout and assigns it to the fragment's field, failing if a view is
 * missing or has the wrong type. unbind nulls those fields again and works only once per binding.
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

public class UnPayOrderFragment_ViewBinding implements Unbinder {
  private UnPayOrderFragment target;

  @UiThread
  public UnPayOrderFragment_ViewBinding(UnPayOrderFragment target, View source) {
    this.target = target;

    target.mRecUnfinish = Utils.findRequiredViewAsType(source, R.id.m_rec_unfinish, "field 'mRecUnfinish'", RecyclerView.class);
    target.smartRefreshUnfinish = Utils.findRequiredViewAsType(source, R.id.smart_refresh_unfinish, "field 'smartRefreshUnfinish'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPayOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecUnfinish = null;
    target.smartRefreshUnfinish = null;
  }
}
