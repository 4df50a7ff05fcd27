/*
 * Collects a name, a phone number, a detailed address and a map-picked address, and forwards each
 * change to the host Activity through OnEditeListener. Setup happens the first time the page is
 * shown: onFirstUserVisible registers for EventBus, registers a local broadcast receiver and
 * attaches the click and text listeners. The address can come from two Activities launched for a
 * result. One is a map picker that supplies coordinates, address text and a city id. The other is
 * an address list that returns a full ReceiveAddressinfo. onActivityResult tells them apart by
 * request code. A sticky EventClearMsg or the local broadcast clears the fields, and
 * DetoryViewAndThing undoes both registrations.
 */
package net.selnolin.iyunbeispeed.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.customview.CustomViewPager;
import net.selnolin.iyunbeispeed.event.EventClearMsg;
import net.selnolin.iyunbeispeed.romlite.ReceiveAddressinfo;
import net.selnolin.iyunbeispeed.ui.activity.MapActivity;
import net.selnolin.iyunbeispeed.ui.activity.ReceiveAddresActivity;
import net.selnolin.iyunbeispeed.ui.base.BaseFragment;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.click.OnMultiClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteAddressFragment extends BaseFragment {


    @BindView(R.id.m_edit_send_name)
    EditText mEditSendName;
    @BindView(R.id.btn_common_used)
    Button btnCommonUsed;
    @BindView(R.id.m_edit_send_phone)
    EditText mEditSendPhone;
    @BindView(R.id.m_tv_address_send)
    TextView mTvAddressSend;
    @BindView(R.id.m_rl_choice_addres)
    RelativeLayout mRlChoiceAddres;
    @BindView(R.id.m_edit_address_detial)
    EditText mEditAddressDetial;
    private CustomViewPager mVp;
    private int fragmentID = 0;
    private OnEditeListener mEditeListener;
    /**
     * Address last returned by the address list, or the empty one created when the list is first
     * opened; it is passed back to that list on each launch.
     */
    private ReceiveAddressinfo receiveaddrs;
    /**
     * Request codes that let onActivityResult tell the address list result from the map picker
     * result.
     */
    public static final int RECEIVE_ADDRES_CODE = 1015;
    public static final int RECEIVE_REQUEST_CODE = 1012;
    /**
     * City id from the last map pick, where 0 means none yet; only the map-picker result updates
     * it.
     */
    private int cityIDTemp = 0;
    private MyLocalReceiver mMyLocalReceiver;
    private LocalBroadcastManager localBroadcastManager;

    public void setVp(CustomViewPager mVp) {
        this.mVp = mVp;
    }

    public void setFragmentID(int fragmentID) {
        this.fragmentID = fragmentID;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.write_addres_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host Activity must implement OnEditeListener; any other host makes attachment
            // fail with a ClassCastException.
            mEditeListener = (OnEditeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registBroadcast();
        editListener();
    }

    @Override
    protected void DetoryViewAndThing() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // localBroadcastManager is only assigned in registBroadcast, so this relies on
        // onFirstUserVisible having run earlier.
        localBroadcastManager.unregisterReceiver(mMyLocalReceiver);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void initView(View view) {
        // The pager is optional here: without setVp the root view is simply not handed to it.
        if (mVp != null) {
            mVp.setObjectForPosition(view, fragmentID);
        }
        super.initView(view);
    }

    private void registBroadcast() {
        mMyLocalReceiver = new MyLocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        // Senders must use this action string character for character and send through
        // LocalBroadcastManager, because the receiver is registered only there.
        filter.addAction(" net.selnolin.iyunbeispeed.WriteAddressFragment");
        localBroadcastManager.registerReceiver(mMyLocalReceiver, filter);

    }

    private void editListener() {
        btnCommonUsed.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), ReceiveAddresActivity.class);
                Bundle bundle = new Bundle();
                // When nothing has been returned yet, a new empty ReceiveAddressinfo is kept in
                // receiveaddrs and sent, so later launches pass that same object.
                if (receiveaddrs != null) {
                    bundle.putSerializable("receiveaddr", receiveaddrs);
                } else {
                    receiveaddrs = new ReceiveAddressinfo();
                    bundle.putSerializable("receiveaddr", receiveaddrs);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, RECEIVE_ADDRES_CODE);

            }
        });

        mEditSendName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is reported to the host as the full current text, including edits
                // caused by setText in onActivityResult, ClearData or the receiver.
                mEditeListener.onNameEditListener(s.toString());
            }
        });
        mEditSendPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input starting with "0" is kept; "11"/"12" is cut back to "1"; anything else not starting with "1" is cleared
                if (s == null || s.length() < 1 || s.toString().startsWith("0")) {
                } else {
                    if (s.toString().startsWith("1")
                            ) {

                        if (s.toString().startsWith("12") || s.toString().startsWith("11")) {
                            // Changing s inside afterTextChanged fires this watcher again. For
                            // "125" the delete leaves "1", the nested call reports "1", and this
                            // call then reports "1" once more.
                            s.delete(1, s.length());
                        }

                    } else {
                        // Clearing re-enters the watcher with empty text, which takes the first
                        // branch, so for "2" the host receives "" twice.
                        s.clear();
                    }
                }
                mEditeListener.onPhoneEditListener(s.toString());
            }
        });
        mEditAddressDetial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEditeListener.onAddrDetialEditListener(s.toString());

            }
        });
    }

    @OnClick(R.id.m_rl_choice_addres)
    public void onViewClicked() {

        Intent intent = new Intent(getContext(), MapActivity.class);
        // The picker gets a default city only after an earlier map pick has set cityIDTemp.
        if (cityIDTemp != 0) {
            intent.putExtra("haveDefault", true);
            intent.putExtra("defaultCID", cityIDTemp);
        }
        startActivityForResult(intent, RECEIVE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RECEIVE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // city_id arrives as a String and is parsed to int; the value is also kept in
            // cityIDTemp for the next launch of the picker.
            int cityId = Integer.parseInt("" + data.getStringExtra("city_id"));
            cityIDTemp = cityId;

            mTvAddressSend.setText(data.getStringExtra("mapaddr"));
            mEditeListener.onMapChoice(data.getStringExtra("lat"), data.getStringExtra("lng"),
                    data.getStringExtra("mapaddr"), cityId);
        } else if (requestCode == RECEIVE_ADDRES_CODE && resultCode == Activity.RESULT_OK) {
            receiveaddrs = (ReceiveAddressinfo) data.getSerializableExtra("receiveaddrs");
            // setText on the three EditTexts fires their watchers. The explicit calls below
            // therefore report name, detail and phone to the host a second time, and that second
            // phone value has not passed through the phone watcher's trimming. The map-address
            // label has no watcher, so onMapChoice is sent only here.
            mTvAddressSend.setText(receiveaddrs.getReceiveMapAddrs());
            mEditAddressDetial.setText(receiveaddrs.getReceiveAddressdetial());
            mEditSendName.setText(receiveaddrs.getReceiveUserName());
            mEditSendPhone.setText(receiveaddrs.getReceiveMobile());
            mEditeListener.onAddrDetialEditListener(receiveaddrs.getReceiveAddressdetial());
            mEditeListener.onNameEditListener(receiveaddrs.getReceiveUserName());
            mEditeListener.onPhoneEditListener(receiveaddrs.getReceiveMobile());
            mEditeListener.onMapChoice(receiveaddrs.getReceiveLatitude(), receiveaddrs.getReceiveLongitude(),
                    receiveaddrs.getReceiveMapAddrs(), receiveaddrs.getCityid());
        }
    }

    /**
     * Sticky, so a clear posted before this page first registers is still applied when it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventClear(EventClearMsg msg) {
        if (msg.isClear()) {
            ClearData();
        }
    }

    /**
     * setText(null) empties the EditTexts and fires their watchers, so the host receives "" for
     * name, phone and detail. The map address in the label is cleared without being reported.
     */
    private void ClearData() {
        mTvAddressSend.setText(null);
        mEditAddressDetial.setText(null);
        mEditSendName.setText(null);
        mEditSendPhone.setText(null);
    }

    /**
     * Each method receives the current value of one field. onMapChoice delivers latitude,
     * longitude, address text and city id together as one set.
     */
    public interface OnEditeListener {
        void onNameEditListener(String edit);

        void onPhoneEditListener(String edit);

        void onAddrDetialEditListener(String edit);

        void onMapChoice(String lat, String lng, String addr, int cityid);
    }

    /**
     * Clears the same fields as ClearData. After the watchers have reported empty strings, it
     * reports null to the host for every value and 0 as the city id.
     */
    private class MyLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mTvAddressSend.setText(null);
            mEditAddressDetial.setText(null);
            mEditSendName.setText(null);
            mEditSendPhone.setText(null);
            mEditeListener.onAddrDetialEditListener(null);
            mEditeListener.onNameEditListener(null);
            mEditeListener.onPhoneEditListener(null);
            mEditeListener.onMapChoice(null, null, null, 0);
        }
    }
}
