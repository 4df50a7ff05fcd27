/*
 * Connects MoreCallFragment's plus, count and minus fields to views found by id, and nulls them on
 * unbind so the fragment no longer holds them.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class MoreCallFragment_ViewBinding implements Unbinder {
  private MoreCallFragment target;

  @UiThread
  public MoreCallFragment_ViewBinding(MoreCallFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mImgPlus = Utils.findRequiredViewAsType(source, R.id.m_img_plus, "field 'mImgPlus'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.m_tv_count, "field 'mTvCount'", TextView.class);
    target.mImgReduce = Utils.findRequiredViewAsType(source, R.id.m_img_reduce, "field 'mImgReduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCallFragment target = this.target;
    // Bindings can be cleared only once; the target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPlus = null;
    target.mTvCount = null;
    target.mImgReduce = null;
  }
}
