/*
 * Connects RegistActivity to its layout using ButterKnife: it finds each view by id in the source
 * view, assigns it to the activity's package-private field, and sends clicks on the get-code text,
 * the register button and the already-registered button to onViewClicked. It keeps those three
 * click views so that unbind can detach their listeners and null every field. The agreement image
 * and the clause text are only assigned here; RegistActivity.init attaches their listeners.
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

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    private View getCodeView;
    private View registView;
    private View isRegistView;

    public RegistActivity_ViewBinding(RegistActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // text names the field in that error.
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.m_edit_phone, "field 'mEditPhone'", EditText.class);
        target.mEditYzCode = Utils.findRequiredViewAsType(source, R.id.m_edit_yz_code, "field 'mEditYzCode'", EditText.class);
        // The view is found once, cast for the field, and kept in getCodeView for unbind.
        view = Utils.findRequiredView(source, R.id.m_tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.m_tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the first one has
        // been handled, which keeps a quick double tap from starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.m_tv_clause = Utils.findRequiredViewAsType(source, R.id.m_tv_clause, "field 'm_tv_clause'", TextView.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.m_edit_password, "field 'mEditPassword'", EditText.class);
        target.mEditInvitation = Utils.findRequiredViewAsType(source, R.id.m_edit_invitation, "field 'mEditInvitation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_btn_regist, "field 'mBtnRegist' and method 'onViewClicked'");
        target.mBtnRegist = Utils.castView(view, R.id.m_btn_regist, "field 'mBtnRegist'", Button.class);
        registView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_is_regist, "field 'mBtnIsRegist' and method 'onViewClicked'");
        target.mBtnIsRegist = Utils.castView(view, R.id.m_btn_is_regist, "field 'mBtnIsRegist'", Button.class);
        isRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegistActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditPhone = null;
        target.mEditYzCode = null;
        target.mTvGetCode = null;
        target.m_tv_clause = null;
        target.mEditPassword = null;
        target.mEditInvitation = null;
        target.mBtnRegist = null;
        target.mBtnIsRegist = null;
        target.iv_select = null;

        // Listeners are removed before the references are dropped, so later clicks no longer reach
        // the released activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        registView.setOnClickListener(null);
        registView = null;
        isRegistView.setOnClickListener(null);
        isRegistView = null;
    }
}
