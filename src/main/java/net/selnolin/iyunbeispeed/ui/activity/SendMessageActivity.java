/*
 * Form for adding or editing a saved sender address: name, phone, a location picked on a map and a
 * detail line. initData gets the local broadcast manager and wires the map row, the confirm button
 * and the back image; when editing, it then prefills the form from the "commonlyaddress" extra.
 * The map row starts MapActivity for a result, and the place, coordinates and city id it returns
 * replace the form's values. Confirm either closes an unchanged edit or validates the fields and
 * sends them through the presenter's addAddres. onAddSuccess returns RESULT_OK, broadcasts the
 * saved address and closes, and onMsgError shows the given message.
 */
package net.selnolin.iyunbeispeed.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CommonlyAddressBean;
import net.selnolin.iyunbeispeed.customview.MyLayoutView;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.ui.base.BaseActivity;
import net.selnolin.iyunbeispeed.ui.presenter.CommonlyAddPresenter;
import net.selnolin.iyunbeispeed.ui.utils.SPUtils;
import net.selnolin.iyunbeispeed.ui.utils.T;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.CommonlyAddrsView;

public class SendMessageActivity extends BaseActivity<CommonlyAddrsView, CommonlyAddPresenter> implements CommonlyAddrsView {

    ImageView imgName;
    EditText mEditSendName;
    EditText mEditSendPhone;
    ImageView imgDw;
    TextView mTvAddressSend;
    RelativeLayout mRlChoiceAddres;
    EditText mEditAddressDetial;
    Button mBtnConfirm;
    MyLayoutView myLayt;
    /**
     * Request code that lets onActivityResult match the map picker's result.
     */
    public static final int REQUEST_CODE = 1000;
    private String address;
    private int cityId;
    private String mSendType;
    /**
     * lat and lng hold the position currently chosen: the stored one when editing, replaced by
     * each map pick, and sent with the address.
     */
    private String lat;
    private String lng;
    private String name;
    private String phone;
    private String addressDetial;
    private String mapAddr;
    private String addrLat;
    private String addrLng;
    /**
     * Null for a new address. It is set from the extra when editing and replaced by the saved
     * address in onAddSuccess.
     */
    private CommonlyAddressinfo mCommonlyAddressinfo;
    private LocalBroadcastManager localBroadcastManager;


    @Override
    protected CommonlyAddPresenter createPresenter() {
        return new CommonlyAddPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void initData() {
        // Obtained before the listeners are wired, so it is ready when onAddSuccess broadcasts
        // through it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        initLisener();
        setData();
    }

    /**
     * If the "commonlyaddress" extra is present, it prefills the form. name, phone, detail, map
     * address and addrLat/addrLng keep the original values that saveIfChanged compares against.
     */
    private void setData() {
        mCommonlyAddressinfo = (CommonlyAddressinfo) getIntent().getSerializableExtra("commonlyaddress");
        if (null != mCommonlyAddressinfo) {
            name = mCommonlyAddressinfo.getUserName();
            phone = mCommonlyAddressinfo.getSendMobile();
            addressDetial = mCommonlyAddressinfo.getSendAddressdetial();
            mapAddr = mCommonlyAddressinfo.getSendMapAddrs();
            addrLat = mCommonlyAddressinfo.getSendLatitude();
            addrLng = mCommonlyAddressinfo.getSendLongitude();
            mEditSendPhone.setText(mCommonlyAddressinfo.getSendMobile());
            // The phone filter is attached only when editing, and only after the stored number is
            // set, so that number is not filtered. Typed text that starts with 0 is left as is.
            // Text that starts with 11 or 12 is cut to "1", for example "125" becomes "1". Text
            // that starts with anything other than 0 or 1 is cleared, for example "5" becomes
            // empty.
            mEditSendPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (null != s && s.length() >= 1) {
                        if (!s.toString().startsWith("0")) {
                            if (s.toString().startsWith("1")) {
                                if (s.toString().startsWith("12") || s.toString().startsWith("11")) {
                                    // Editing s inside afterTextChanged runs the watcher again;
                                    // the shortened "1" passes unchanged, so the repeat stops
                                    // there.
                                    s.delete(1, s.length());
                                }
                            } else {
                                s.clear();
                            }
                        }
                    }
                }
            });

            mEditSendName.setText(mCommonlyAddressinfo.getUserName());
            mEditAddressDetial.setText(mCommonlyAddressinfo.getSendAddressdetial());
            // With a city id of 0, the map text is not shown and cityId stays 0, so the picker
            // opens with no default city and city_id is sent as "0" unless a place is picked.
            if (mCommonlyAddressinfo.getCityid() != 0) {
                cityId = mCommonlyAddressinfo.getCityid();
                mTvAddressSend.setText(mCommonlyAddressinfo.getSendMapAddrs());
            }
            lat = mCommonlyAddressinfo.getSendLatitude();
            lng = mCommonlyAddressinfo.getSendLongitude();
            addrLat = mCommonlyAddressinfo.getSendLatitude();
            addrLng = mCommonlyAddressinfo.getSendLongitude();
        }
    }

    private void initLisener() {
        //地图选址
        mRlChoiceAddres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendMessageActivity.this, MapActivity.class);
                // The default city is passed only when one is known, from the stored address or
                // from an earlier pick.
                if (cityId != 0) {
                    intent.putExtra("haveDefault", true);
                    intent.putExtra("defaultCID", cityId);
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
        });


        //确定
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveIfChanged();
            }
        });

        myLayt.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * When editing and the stored values pass the emptiness check, an edit whose text fields and
     * coordinates all equal the stored ones just closes without a request. Every other case goes
     * to checkEmpty, which validates and sends.
     */
    private void saveIfChanged() {
        if (null != mCommonlyAddressinfo) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(addressDetial) && !TextUtils.isEmpty(mapAddr) && !TextUtils.isEmpty(addrLat) && !TextUtils.isEmpty(lng)) {
                if (null != mCommonlyAddressinfo && name.equals(mEditSendName.getText().toString()) && phone.equals(mEditSendPhone.getText().toString()) && addressDetial.equals(mEditAddressDetial.getText().toString()) && mapAddr.equals(mTvAddressSend.getText().toString()) && addrLat.equals(lat) && addrLng.equals(lng)) {
                    finish();
                } else {
                    checkEmpty();
                }

            } else {
                checkEmpty();
            }
        } else {
            checkEmpty();
        }
    }

    /**
     * Fields are checked in this order: name, phone, map address, detail. Only the first empty one
     * shows its toast, and nothing is sent; for example, an empty phone and an empty detail report
     * only the phone.
     */
    private void checkEmpty() {
        if (TextUtils.isEmpty(mEditSendName.getText().toString())) {
            T.showShort(getApplicationContext(), "请输入发货人姓名");

        } else if (TextUtils.isEmpty(mEditSendPhone.getText().toString())) {
            T.showShort(getApplicationContext(), "请输入发货人电话");

        } else if (TextUtils.isEmpty(mTvAddressSend.getText().toString())) {
            T.showShort(getApplicationContext(), "请选择位置");

        } else if (TextUtils.isEmpty(mEditAddressDetial.getText().toString())) {
            T.showShort(getApplicationContext(), "请输入详细地址");

        } else {
            // The member id comes from stored preferences and defaults to an empty string when
            // none is saved.
            String mid = (String) SPUtils.get(this.getApplicationContext(), "member_id", "");
            TokenMap map = new TokenMap<>();
            map.put("member_id", mid);
            map.put("name", mEditSendName.getText().toString());
            map.put("mobile", mEditSendPhone.getText().toString());
            map.put("addr", mEditAddressDetial.getText().toString());
            map.put("map_addr", mTvAddressSend.getText().toString());
            map.put("lat", lat);
            map.put("lng", lng);
            // cityId is sent as decimal text, for example 12 as "12".
            map.put("city_id", cityId + "");
            // An edited address keeps its id; "0" adds a new one.
            map.put("addr_id", mCommonlyAddressinfo == null ? "0" : mCommonlyAddressinfo.getAddrId() + "");
            mPresenter.addAddres(map);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the map picker is applied; a cancelled pick keeps the
        // previous place, coordinates and city.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            address = data.getStringExtra("mapaddr");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            String s = data.getStringExtra("city_id");
            // city_id must be decimal text; a missing extra becomes "null" here and parseInt
            // throws NumberFormatException.
            cityId = Integer.parseInt("" + s);
            mTvAddressSend.setText(address);

        }
    }

    @Override
    public void onSuccess(List<CommonlyAddressBean> commonlyAddressBeen) {
    }

    /**
     * addrId must be the new address id as a decimal integer, or parseInt throws.
     */
    @Override
    public void onAddSuccess(String addrId) {
        T.showShort(getApplicationContext(), "常用地址保存成功!");
        // The empty result intent only signals RESULT_OK to the caller; the saved address itself
        // goes out in the broadcast.
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        // The saved address is rebuilt from the form, the chosen position, the city id and the
        // returned id, and it replaces any address that was passed in.
        mCommonlyAddressinfo = new CommonlyAddressinfo();
        int addres_id = Integer.parseInt(addrId);
        // Receivers registered with the local broadcast manager for this action get the address
        // under "commonlyaddress", the same key the edit extra uses.
        Intent intent = new Intent("net.selnolin.iyunbeispeed.MyLocalReceiver");
        mCommonlyAddressinfo.setSendLatitude(lat);
        mCommonlyAddressinfo.setSendLongitude(lng);
        mCommonlyAddressinfo.setCityid(cityId);
        mCommonlyAddressinfo.setSendMapAddrs(mTvAddressSend.getText().toString());
        mCommonlyAddressinfo.setSendAddressdetial(mEditAddressDetial.getText().toString());
        mCommonlyAddressinfo.setUserName(mEditSendName.getText().toString());
        mCommonlyAddressinfo.setSendMobile(mEditSendPhone.getText().toString());
        mCommonlyAddressinfo.setAddrId(addres_id);

        Bundle bundle = new Bundle();
        bundle.putSerializable("commonlyaddress", mCommonlyAddressinfo);
        intent.putExtras(bundle);
        localBroadcastManager.sendBroadcast(intent);
        finish();
    }

    @Override
    public void deletSuccess() {

    }

    @Override
    public void onProgressShow() {

    }

    @Override
    public void onprogressHint() {

    }

    @Override
    public void onMsgError(String message) {
        T.showShort(getApplicationContext(), message);
    }
}
