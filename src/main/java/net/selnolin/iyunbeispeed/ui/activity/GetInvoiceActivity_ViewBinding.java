/*
 * Finds the invoice screen's five views by id under a root view and stores them in
 * GetInvoiceActivity's fields. No click listeners are attached here, because the activity wires
 * its own in initData. unbind nulls the fields once.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;

public class GetInvoiceActivity_ViewBinding implements Unbinder {
  private GetInvoiceActivity target;

  public GetInvoiceActivity_ViewBinding(GetInvoiceActivity target) {
    // The decor view is the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GetInvoiceActivity_ViewBinding(GetInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has the wrong type.
    target.mvMyAccount = Utils.findRequiredViewAsType(source, R.id.mv_my_account, "field 'mvMyAccount'", MyLayoutView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.m_btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    GetInvoiceActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMyAccount = null;
    target.editName = null;
    target.editCode = null;
    target.editMoney = null;
    target.mBtnOk = null;
  }
}
