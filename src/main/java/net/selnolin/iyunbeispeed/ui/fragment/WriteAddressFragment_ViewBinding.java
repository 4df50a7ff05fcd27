/*
 * Binds WriteAddressFragment's six annotated views and wires its @OnClick handler. The constructor
 * finds each id in the inflated source view, assigns the fields and attaches a click listener to
 * the address row. unbind reverses all of it.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class WriteAddressFragment_ViewBinding implements Unbinder {
    private WriteAddressFragment target;

    private View rlChoiceAddresView;

    @UiThread
    public WriteAddressFragment_ViewBinding(final WriteAddressFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field when the id is missing from the layout
        // or has the wrong view type.
        target.mEditSendName = Utils.findRequiredViewAsType(source, R.id.m_edit_send_name, "field 'mEditSendName'", EditText.class);
        target.btnCommonUsed = Utils.findRequiredViewAsType(source, R.id.btn_common_used, "field 'btnCommonUsed'", Button.class);
        target.mEditSendPhone = Utils.findRequiredViewAsType(source, R.id.m_edit_send_phone, "field 'mEditSendPhone'", EditText.class);
        target.mTvAddressSend = Utils.findRequiredViewAsType(source, R.id.m_tv_address_send, "field 'mTvAddressSend'", TextView.class);
        // One lookup serves both the field and the click handler, so the error description names
        // both if the id is missing.
        view = Utils.findRequiredView(source, R.id.m_rl_choice_addres, "field 'mRlChoiceAddres' and method 'onViewClicked'");
        target.mRlChoiceAddres = Utils.castView(view, R.id.m_rl_choice_addres, "field 'mRlChoiceAddres'", RelativeLayout.class);
        // Kept here so unbind can still detach the listener after the fragment's field has been
        // set to null.
        rlChoiceAddresView = view;
        // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
        // thread, so a fast double tap starts the map picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mEditAddressDetial = Utils.findRequiredViewAsType(source, R.id.m_edit_address_detial, "field 'mEditAddressDetial'", EditText.class);
    }

    @Override
    public void unbind() {
        WriteAddressFragment target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSendName = null;
        target.btnCommonUsed = null;
        target.mEditSendPhone = null;
        target.mTvAddressSend = null;
        target.mRlChoiceAddres = null;
        target.mEditAddressDetial = null;

        // Removing the listener drops its reference to the fragment held through the row view.
        rlChoiceAddresView.setOnClickListener(null);
        rlChoiceAddresView = null;
    }
}
