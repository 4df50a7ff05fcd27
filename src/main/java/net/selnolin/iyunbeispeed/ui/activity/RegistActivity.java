/*
 * Runs the sign-up screen: it gathers phone, SMS code, password and an optional invitation code,
 * and sends them to RegistCodePresenter with a device id and the last known coordinates.
 * Registering is refused until the agreement image iv_select is selected. A high-accuracy AMap
 * client keeps upLat/upLng current once coarse location is granted, and registration sends
 * whatever values they hold at click time. The invitation field is filled from clipboard text
 * after "worker=", both on start and when the user pastes. The views are assigned by
 * RegistActivity_ViewBinding, so init and initData need that binding to have run first.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CurrencyBean;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.RegistCodePresenter;
import net.selnolin.iyunbeispeed.ui.utils.L;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TimeCount;
import net.selnolin.iyunbeispeed.ui.utils.UuidUtils;
import net.selnolin.iyunbeispeed.ui.view.RegistCodeView;

public class RegistActivity extends BaseActivity<RegistCodeView, RegistCodePresenter> implements RegistCodeView {
    /**
     * Package-private so RegistActivity_ViewBinding can assign these views; unbind sets them back
     * to null.
     */
    EditText mEditPhone;
    EditText mEditYzCode;
    TextView mTvGetCode;
    TextView m_tv_clause;
    EditText mEditPassword;
    EditText mEditInvitation;
    Button mBtnRegist;
    Button mBtnIsRegist;
    ImageView iv_select;
    /**
     * Replaced with a new countdown on every code request, so onMsgError and onDestroy only cancel
     * the latest one.
     */
    private TimeCount mTimeCount;
    private RxPermissions rxPermissions;

    /**
     * Holds the text after the last "worker=" marker that was handled, from the clipboard or from
     * the watcher.
     */
    private String yqcode;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * String forms of the last reported latitude and longitude; they stay empty until the first
     * location callback and go unchanged into regist.
     */
    private String upLat = "";
    private String upLng = "";

    @Override
    protected RegistCodePresenter createPresenter() {
        return new RegistCodePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts unselected, so the register button only shows the agreement toast until the user
        // taps this image.
        iv_select.setSelected(false);

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state alone gates registration in onViewClicked; the image swap
                // only mirrors it.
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
                Intent intent = new Intent(RegistActivity.this, SendInstructionsActivity.class);
                // "4" picks the registration-agreement branch in
                // SendInstructionsActivity.initData.
                intent.putExtra("webtype", "4");
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initData() {
        setSetTageAndAlias(false);
        rxPermissions = new RxPermissions(this);
        // If coarse location is already granted, positioning starts at once; otherwise it starts
        // from the permission callback, and only when that permission is granted.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initLocation();
        } else {
            initPermission();
        }

        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Reads only the first clip item. Any exception is swallowed and the field stays empty,
        // for example when the item has no text, or when the text ends in the marker so split
        // drops the empty tail and index 1 is out of range.
        if (cmb.hasPrimaryClip()) {
            try {
                ClipData cd = cmb.getPrimaryClip();
                ClipData.Item item = cd.getItemAt(0);

                String content = item.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (content.contains("worker=")) {
                        // Example: "join worker=AB12" splits into ["join ", "AB12"], giving
                        // "AB12"; with two markers the text between them is taken.
                        yqcode = content.split("worker=")[1];
                        mEditInvitation.setText(yqcode);
                    }
                }


            } catch (Exception e) {


            }
        }
        mEditInvitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The new text: a pasted link is cut to the code after the marker.
                String content = mEditInvitation.getText().toString();
                // Texts shorter than 4 characters are left alone. setText fires afterTextChanged
                // again, and that pass stops once the remaining text no longer contains the
                // marker.
                if (content.length() >= 4) {
                    if (!TextUtils.isEmpty(content)) {
                        if (content.contains("worker=")) {
                            // Limit -1 keeps a trailing empty part, so "xworker=" yields ["x", ""]
                            // and clears the field instead of throwing.
                            yqcode = content.split("worker=", -1)[1];
                            mEditInvitation.setText(yqcode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up continuous positioning every 2000 ms in high-accuracy mode with address lookup and a
     * 20000 ms HTTP timeout; each fix reaches mLocationListener.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);//允许模拟位置
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Updates keep arriving until onDestroy calls mLocationClient.onDestroy.
        mLocationClient.startLocation();
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Coordinates are stored before the error code is checked, so a result with a nonzero
            // code still overwrites upLat/upLng; the error branch only logs.
            if (amapLocation != null) {
                upLat = amapLocation.getLatitude() + "";
                upLng = amapLocation.getLongitude() + "";
                L.e("注册mLocationListener" + upLat + upLng);
                if (amapLocation.getErrorCode() != 0) {
                    //定位失败时，输出错误码和错误信息
                    L.e("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * 获取权限
     */
    private void initPermission() {
        // requestEach emits one Permission per name. Every result except a coarse-location grant
        // is ignored, so denying that permission leaves upLat/upLng empty.
        rxPermissions.requestEach(

                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)

                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
                            initLocation();
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * Wired by RegistActivity_ViewBinding to the get-code text and the two buttons, keyed by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_tv_get_code:                //获取验证码
                getYzCode();
                break;
            case R.id.m_btn_regist:                 //注册
                if (iv_select.isSelected()) {
                    checkEdit();
                } else {
                    T.showShort(getApplicationContext(), "请同意协议");
                }

                break;
            case R.id.m_btn_is_regist:              //已有账号
                finish();
                break;
        }
    }

    /**
     * 判断非空
     */
    private void checkEdit() {
        // The first empty field among phone, code and password gets a toast and stops the request;
        // the invitation code may be empty.
        String phone = mEditPhone.getText().toString();
        String yzCode = mEditYzCode.getText().toString();
        String password = mEditPassword.getText().toString();
        String invitation = mEditInvitation.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(getApplicationContext(), getString(R.string.input_phone_num));
        } else if (TextUtils.isEmpty(yzCode)) {
            T.showShort(getApplicationContext(), getString(R.string.input_yz_code));
        } else if (TextUtils.isEmpty(password)) {
            T.showShort(getApplicationContext(), getString(R.string.input_password));
        } else {
            mPresenter.regist(mEditPhone.getText().toString(), yzCode, mEditPassword.getText().toString(),
                    mEditInvitation.getText().toString(), UuidUtils.getInstance().getUniqueId(this), upLat, upLng);
        }

    }

    /**
     * 获取验证码
     */
    private void getYzCode() {
        String phone = mEditPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // A 60000 ms countdown with 1000 ms ticks drives mTvGetCode. It starts before the
            // request is sent, and onMsgError restores the button if the request fails.
            mTimeCount = new TimeCount(60000, 1000, mTvGetCode);
            mTimeCount.start();
            mPresenter.getYzCode(phone);
        } else {
            T.showShort(getApplicationContext(), getString(R.string.input_phone_num));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and the location client so neither keeps running after the screen is
        // gone.
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }

        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void onSuceeses() {
        T.showShort(getApplicationContext(), "验证码发送成功");
    }

    /**
     * 注册成功
     */
    @Override
    public void registSuccess(CurrencyBean currencyBean) {
        // Stores member_id and token, then opens MainActivity with CLEAR_TASK|NEW_TASK, so the
        // back stack holds only the new main screen.
        SPUtils.put(getApplicationContext(), "member_id", currencyBean.getMember_id());
        SPUtils.put(getApplicationContext(), "token", currencyBean.getToken());
        Intent intent = new Intent(RegistActivity.this, MainActivity.class);
        intent.putExtra("isfirst_login", currencyBean.getIs_first_login());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * This callback and the empty ones below belong to RegistCodeView and are not used by this
     * screen.
     */
    @Override
    public void resetPwSuccess(CurrencyBean currencyBean) {
    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String msg) {
        // Runs for any presenter error, registration failures included, and re-enables the code
        // button through restoreButton.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.restoreButton();
        }
        T.showShort(getApplicationContext(), msg);
    }

    @Override
    public void checkCodeSuccess() {

    }
}
