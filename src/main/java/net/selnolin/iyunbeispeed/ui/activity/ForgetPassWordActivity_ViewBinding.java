/*
 * Connects ForgetPassWordActivity to its layout: each required view is found by id under a root
 * view and stored in the activity's fields. Clicks on the get-code text and the next button are
 * routed to the activity's onViewClicked. unbind undoes all of this once, clearing both the fields
 * and the listeners.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * Held so unbind can remove the click listener even after the activity's own field is cleared.
   */
  private View mTvGetCodeView;

  private View mBtnNextView;

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.m_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditYzCode = Utils.findRequiredViewAsType(source, R.id.m_edit_yz_code, "field 'mEditYzCode'", EditText.class);
    // findRequiredView throws when the id is missing from the root; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.m_tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.m_tv_get_code, "field 'mTvGetCode'", TextView.class);
    mTvGetCodeView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mv_pwd = Utils.findRequiredViewAsType(source, R.id.mv_pwd, "field 'mv_pwd'", MyLayoutView.class);
    view = Utils.findRequiredView(source, R.id.m_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.m_btn_next, "field 'mBtnNext'", Button.class);
    mBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEditYzCode = null;
    target.mTvGetCode = null;
    target.mv_pwd = null;
    target.mBtnNext = null;

    // Detaching the listeners drops their references to the activity.
    mTvGetCodeView.setOnClickListener(null);
    mTvGetCodeView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
  }
}
