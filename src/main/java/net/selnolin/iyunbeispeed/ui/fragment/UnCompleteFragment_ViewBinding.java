/*
 * Binds the fragment's list and refresh layout from the inflated view by id, and clears both
 * fields on unbind.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.selnolin.iyunbeispeed.R;

public class UnCompleteFragment_ViewBinding implements Unbinder {
  private UnCompleteFragment target;

  public UnCompleteFragment_ViewBinding(UnCompleteFragment target, View source) {
    this.target = target;

    target.mRecUnfinish = Utils.findRequiredViewAsType(source, R.id.m_rec_unfinish, "field 'mRecUnfinish'", RecyclerView.class);
    target.smartRefreshUnfinish = Utils.findRequiredViewAsType(source, R.id.smart_refresh_unfinish, "field 'smartRefreshUnfinish'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnCompleteFragment target = this.target;
    // Unbinding works only once; target is cleared first, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecUnfinish = null;
    target.smartRefreshUnfinish = null;
  }
}
