/*
 * Connects ResetPassWordActivity to its layout using ButterKnife: it assigns the two password
 * fields and the save button, and routes debounced clicks on that button to onViewClicked. unbind
 * detaches the listener and nulls each field, and a second call throws.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.selnolin.iyunbeispeed.R;

public class ResetPassWordActivity_ViewBinding implements Unbinder {
    private ResetPassWordActivity target;

    private View preserveView;

    public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
        // Uses the decor view as the lookup root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type.
        target.mEditNewPw = Utils.findRequiredViewAsType(source, R.id.m_edit_new_pw, "field 'mEditNewPw'", EditText.class);
        target.mEditNewPwAgain = Utils.findRequiredViewAsType(source, R.id.m_edit_new_pw_again, "field 'mEditNewPwAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_btn_preserve, "field 'mBtnPreserve' and method 'onViewClicked'");
        target.mBtnPreserve = Utils.castView(view, R.id.m_btn_preserve, "field 'mBtnPreserve'", Button.class);
        // Kept so that unbind can remove the click listener.
        preserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, since this screen has only one clickable
                // control.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassWordActivity target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditNewPw = null;
        target.mEditNewPwAgain = null;
        target.mBtnPreserve = null;

        // The listener is removed first so the dropped activity gets no more clicks.
        preserveView.setOnClickListener(null);
        preserveView = null;
    }
}
