/*
 * Login screen that skips straight to MainActivity when a saved token and member id exist, and
 * requests runtime permissions on start. A login attempt needs the agreement box ticked, then
 * validates phone and password, shows a blocking loading dialog and asks LoginPresenter to log in
 * with the device id. The presenter answers through loginSuccess, which saves the session under
 * the keys initData reads, or through onMsgError. Both dismiss the loading dialog, so it must be
 * shown before the request is sent.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.LoginPresenter;
import net.selnolin.iyunbeispeed.ui.utils.IntentUtils;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.NumBerUtils;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.UuidUtils;
import net.selnolin.iyunbeispeed.ui.view.LoginView;
import net.selnolin.mlibrary.dialog.AlertDialog;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {
    ImageView mImgSeePw;
    EditText mEditPassword;
    EditText mEditPhone;
    Button mBtnRegist;
    Button mBtnLogin;
    TextView mTvForgetPw;
    ImageView iv_select;
    TextView m_tv_clause;
    AlertDialog loading;
    /**
     * True means the next toggle reveals the password. toggleSeePw flips it together with the
     * field's transformation and the eye icon.
     */
    private boolean isSeePW = true;
    private String usertoken, userid;
    public RxPermissions rxPermissions;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        setSetTageAndAlias(false);


        // These are the same keys putToSpUtils writes on a successful login, so a stored session
        // bypasses the login form.
        usertoken = (String) SPUtils.get(getApplicationContext(), "token", "");
        userid = (String) SPUtils.get(getApplicationContext(), "member_id", "");
        // 已登录则直接进入主页
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(usertoken)) {
            IntentUtils.getInstance().initent(this, MainActivity.class);
            finish();
        }
        checkPermission();
        // The agreement starts unticked, and onViewClicked refuses to log in until it is selected.
        iv_select.setSelected(false);

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // The selected state is the agreement flag itself; the icon only mirrors it.
                iv_select.setSelected(!iv_select.isSelected());
                if (iv_select.isSelected()) {
                    iv_select.setImageResource(R.mipmap.fit);

                } else {
                    iv_select.setImageResource(R.mipmap.ic_select);

                }
            }
        });


        m_tv_clause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SendInstructionsActivity.class);
                intent.putExtra("webtype", "4");
                startActivity(intent);
            }
        });
    }

    /**
     * requestEach emits one Permission result per requested permission, so the consumer runs once
     * for each of the seven.
     */
    private void checkPermission() {
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(
                        Manifest.permission.CAMERA, // 使用相机权限
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            L.e(permission.name + " is denied. More info should be provided.");
                        } else {
                            L.e(permission.name + " is denied.");
                        }
                    }
                });


    }

    private void loadIngDialog() {


        // The dialog is not cancelable, so the user can't dismiss it while the login request runs.
        // It is closed by onMsgError or loginSuccess.
        loading = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_loading)
                .setCancelable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_loading, getString(R.string.waitinng))
                .show();
    }


    /**
     * Dispatches clicks by view id. The login button only proceeds when the agreement box is
     * selected.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_img_see_pw:
                toggleSeePw();
                break;
            case R.id.m_tv_forget_pw:
                IntentUtils.getInstance().initent(this, ForgetPassWordActivity.class);

                break;
            case R.id.m_btn_regist:
                IntentUtils.getInstance().initent(this, RegistActivity.class);

                break;
            case R.id.m_btn_login:
                if (iv_select.isSelected()) {
                    checkAndLogin();
                } else {
                    T.showShort(getApplicationContext(), "请同意协议");
                }
                break;
        }
    }

    private void checkAndLogin() {
        String phone = mEditPhone.getText().toString();
        String password = mEditPassword.getText().toString();
        // Checks run in order and stop at the first failure: empty phone, non-numeric phone, empty
        // password, then NumBerUtils.isLetter on the password. The request is sent only when all
        // of them pass.
        if (TextUtils.isEmpty(phone)) {
            T.showShort(getApplicationContext(), getString(R.string.input_phone_num));
        } else if (!NumBerUtils.isNumber(mEditPhone.getText().toString())) {
            T.showShort(getApplicationContext(), "手机号输入有误");
        } else if (TextUtils.isEmpty(password)) {
            T.showShort(getApplicationContext(), getString(R.string.input_password));
        } else if (!NumBerUtils.isLetter(mEditPassword.getText().toString())) {
            T.showShort(getApplicationContext(), "密码不能是文字");
        } else {
            // The same unique id is stored under "imei" and sent with the login request.
            SPUtils.put(getApplicationContext(), "imei", UuidUtils.getInstance().getUniqueId(this));
            // The dialog is created before the request so the response callbacks have a loading
            // dialog to dismiss.
            loadIngDialog();
            mPresenter.toLogin(phone, password, UuidUtils.getInstance().getUniqueId(this));
        }
    }

    private void toggleSeePw() {
        // HideReturnsTransformationMethod displays the text as typed, and
        // PasswordTransformationMethod masks it again.
        if (isSeePW) {
            mImgSeePw.setImageResource(R.mipmap.eyes_s);
            mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isSeePW = false;
        } else {
            mImgSeePw.setImageResource(R.mipmap.eyes);
            mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isSeePW = true;
        }
    }

    /**
     * Writes the session values. initData treats non-empty "token" and "member_id" as an existing
     * login.
     */
    private void putToSpUtils(String token, String member_id, String site_id) {

        SPUtils.put(getApplicationContext(), "member_id", member_id);
        SPUtils.put(getApplicationContext(), "token", token);
        SPUtils.put(getApplicationContext(), "site_id", site_id);

    }


    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String errMsg) {
        loading.dismiss();
        T.showShort(getApplicationContext(), errMsg);
    }

    @Override
    public void loginSuccess(String token, String member_id, String site_id, int isfirst_login) {
        putToSpUtils(token, member_id, site_id);
        loading.dismiss();
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives the first-login flag as an int extra. finish removes the login
        // screen from the back stack.
        intent.putExtra("isfirst_login", isfirst_login);
        startActivity(intent);
        finish();
    }
}
