/*
 * Looks up the login screen's views in a source view and stores them in LoginActivity's fields.
 * Four of those views are wired to the activity's single onViewClicked(View) handler through
 * debounced listeners. All binding happens in the constructor, and unbind() later clears the
 * fields and listeners; it may run only once. The four clickable views are also kept in this
 * object's own fields, because unbind() must reach them after the activity's fields are nulled.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private LoginActivity target;

  private View mImgSeePwView;
  private View mTvForgetPwView;
  private View mBtnLoginView;
  private View mBtnRegistView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * a required lookup throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong
    // class; the quoted text names the field in that error.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.m_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.m_edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_img_see_pw, "field 'mImgSeePw' and method 'onViewClicked'");
    target.mImgSeePw = Utils.castView(view, R.id.m_img_see_pw, "field 'mImgSeePw'", ImageView.class);
    mImgSeePwView = view;
    // All four clickable views forward to the same onViewClicked, which must tell them apart by
    // the clicked view; the debouncing base class drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_forget_pw, "field 'mTvForgetPw' and method 'onViewClicked'");
    target.mTvForgetPw = Utils.castView(view, R.id.m_tv_forget_pw, "field 'mTvForgetPw'", TextView.class);
    mTvForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.m_btn_login, "field 'mBtnLogin'", Button.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_regist, "field 'mBtnRegist' and method 'onViewClicked'");
    target.mBtnRegist = Utils.castView(view, R.id.m_btn_regist, "field 'mBtnRegist'", Button.class);
    mBtnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as fields only, with no listener, so unbind() has nothing to detach for these two.
    target.m_tv_clause = Utils.findRequiredViewAsType(source, R.id.m_tv_clause, "field 'm_tv_clause'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mImgSeePw = null;
    target.mTvForgetPw = null;
    target.mBtnLogin = null;
    target.mBtnRegist = null;
    target.m_tv_clause = null;
    target.iv_select = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    mImgSeePwView.setOnClickListener(null);
    mImgSeePwView = null;
    mTvForgetPwView.setOnClickListener(null);
    mTvForgetPwView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mBtnRegistView.setOnClickListener(null);
    mBtnRegistView = null;
  }
}
