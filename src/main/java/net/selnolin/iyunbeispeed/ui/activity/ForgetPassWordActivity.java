/*
 * Lets the user prove ownership of a phone number before resetting a password: one tap asks the
 * presenter to send a verification code, another asks it to check the typed code, and a successful
 * check opens ResetPassWordActivity with the phone number. Results come back through the
 * RegistCodeView callbacks: onSuceeses confirms the send, onMsgError reports failures and
 * checkCodeSuccess moves on. The countdown in mTimeCount is shared by getYzCode, onMsgError and
 * onDestroy. When started with the "modify" extra set, the same screen serves as the
 * change-password flow for a known number.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.RegistCodePresenter;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeCount;
import net.selnolin.iyunbeispeed.ui.view.RegistCodeView;

/**
 * 忘记密码
 */

public class ForgetPassWordActivity extends BaseActivity<RegistCodeView, RegistCodePresenter>
        implements RegistCodeView {


    @BindView(R.id.m_edit_phone)
    EditText mEditPhone;
    @BindView(R.id.m_edit_yz_code)
    EditText mEditYzCode;
    @BindView(R.id.m_tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.mv_pwd)
    MyLayoutView mv_pwd;
    @BindView(R.id.m_btn_next)
    Button mBtnNext;
    /**
     * Null until the first code request; each request replaces it with a new countdown bound to
     * mTvGetCode.
     */
    private TimeCount mTimeCount;
    private boolean isModify=false;

    @Override
    protected RegistCodePresenter createPresenter() {
        return new RegistCodePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to false when the extra is absent, so the plain forgot-password layout is kept.
        isModify=getIntent().getBooleanExtra("modify",false);
       if(isModify){
           String phone=getIntent().getStringExtra("phone");
           mEditPhone.setText(phone);
           // Locking the field keeps the number later checked and forwarded equal to the one
           // passed in by the caller.
           mEditPhone.setEnabled(false);
           mv_pwd.getTvCenter().setText("修改密码");
           // The left image is made visible and closes the screen only in modify mode.
           mv_pwd.getmImageLeft().setVisibility(View.VISIBLE);
           mv_pwd.getmImageLeft().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });
       }
    }

    @Override
    protected void initData() {
    setSetTageAndAlias(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void registSuccess(CurrencyBean currencyBean) {

    }

    @Override
    public void onSuceeses() {
        T.showShort(getApplicationContext(), "验证码发送成功");
    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void checkCodeSuccess() {
        L.e("++++++检查");
        // The phone number is read from the field when the callback arrives, not when the check
        // was requested.
        Intent intent=new Intent(this,ResetPassWordActivity.class);
        intent.putExtra("phone",mEditPhone.getText().toString());
        startActivity(intent);
    }

    @Override
    public void resetPwSuccess(CurrencyBean currencyBean) {

    }

    @Override
    public void onMsgError(String error) {
        // The timer is null if no code was ever requested; cancelling and restoring the button
        // lets the user ask for a new code straight after a failure.
        if (mTimeCount!=null){
            mTimeCount.cancel();
            mTimeCount.restoreButton();
        }
        T.showShort(getApplicationContext(), error);
    }

    private void getYzCode() {
        String phone = mEditPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // 60000 ms in 1000 ms steps gives 60 ticks on mTvGetCode. The countdown starts before
            // the request, so the button is already counting while the presenter works.
            mTimeCount = new TimeCount(60000, 1000, mTvGetCode);
            mTimeCount.start();
            mPresenter.getChangePwCode(phone);
        } else {
            T.showShort(getApplicationContext(), getString(R.string.input_phone_num));
        }
    }

    @OnClick({R.id.m_btn_next, R.id.m_tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_next:
                // Fields are checked in order, phone then code, so only the first empty one is
                // reported; the presenter takes the code first and the phone second.
                if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                    T.showShort(getApplicationContext(), getString(R.string.input_phone_num));
                } else if (TextUtils.isEmpty(mEditYzCode.getText().toString())) {
                    T.showShort(getApplicationContext(), getString(R.string.input_yz_code));
               }else{
                    mPresenter.checkChangePwcode(mEditYzCode.getText().toString(),mEditPhone.getText().toString());
                }
                break;
            case R.id.m_tv_get_code:
                getYzCode();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating mTvGetCode after the activity is destroyed.
        if (mTimeCount!=null){
            mTimeCount.cancel();
        }

    }
}
