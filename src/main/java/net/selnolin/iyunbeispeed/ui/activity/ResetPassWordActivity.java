/*
 * Runs the set-new-password screen for the phone number passed in the Intent extra "phone".
 * onViewClicked validates both password fields in a fixed order and calls
 * RegistCodePresenter.resetPW. On success, onSuceeses clears the stored token and member_id and
 * restarts at LoginActivity in a fresh task, so the user must log in again with the new password.
 * Errors are only shown as toasts.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.RegistCodePresenter;
import net.selnolin.iyunbeispeed.ui.utils.NumBerUtils;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.view.RegistCodeView;

public class ResetPassWordActivity extends BaseActivity<RegistCodeView, RegistCodePresenter> implements RegistCodeView {

    EditText mEditNewPw;
    EditText mEditNewPwAgain;
    Button mBtnPreserve;
    private String phone;

    @Override
    protected RegistCodePresenter createPresenter() {
        return new RegistCodePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read once here and passed unchanged to resetPW; it is null if the caller left the extra
        // out.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initData() {
        setSetTageAndAlias(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pass_word;
    }

    /**
     * 重置密码成功
     */
    @Override
    public void onSuceeses() {
        // Emptying the saved credentials stops any later screen from reusing the old session.
        SPUtils.put(getApplicationContext(), "token", "");
        SPUtils.put(getApplicationContext(), "member_id", "");
        T.showShort(getApplicationContext(), "密码重置成功");
        // CLEAR_TASK|NEW_TASK drops every earlier activity, so Back from the login screen cannot
        // return here.
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Success arrives through onSuceeses; this callback and the empty ones below are unused here.
     */
    @Override
    public void resetPwSuccess(CurrencyBean currencyBean) {

    }

    @Override
    public void registSuccess(CurrencyBean currencyBean) {

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String msg) {
        T.showShort(getApplicationContext(), msg);
    }

    @Override
    public void checkCodeSuccess() {

    }

    /**
     * Shows the first failing check: new password empty, NumBerUtils.isLetter rejecting it, repeat
     * empty, fewer than 6 characters, or the two fields differing. For example, "abc12" entered
     * twice fails on length if isLetter accepts it; "abc123" against "abc124" fails on the
     * mismatch.
     */
    public void onViewClicked() {
        String newPw = mEditNewPw.getText().toString();
        String newPwAgain = mEditNewPwAgain.getText().toString();
        if (TextUtils.isEmpty(newPw)) {
            T.showShort(getApplicationContext(), getString(R.string.input_newpassword));
        }else if(!NumBerUtils.isLetter(newPw)){
            T.showShort(getApplicationContext(),getString(R.string.pas_world_istext));
        } else if (TextUtils.isEmpty(newPwAgain)) {
            T.showShort(getApplicationContext(), getString(R.string.input_newpasswrod_again));
        }else if(!NumBerUtils.isLetter(newPw)){
            T.showShort(getApplicationContext(),getString(R.string.pas_world_istext));
        }else if(newPw.length()<6){
            T.showShort(getApplicationContext(),getString(R.string.pw_length));
        } else if (!newPw.equals(newPwAgain)) {
            T.showShort(getApplicationContext(), getString(R.string.pw_difference));
        } else {
            mPresenter.resetPW(phone, newPw);
        }

    }
}
