/*
 * Backs one editable address row: it holds name, mobile, detail address, map address, coordinates
 * and city id, and keeps them in step with the row's views. setLayoutView must be called first,
 * because it attaches the text watchers that copy user edits into the fields, and every method
 * that writes to the screen looks up views through layoutView. Values can also be filled from a
 * CommonlyAddressinfo, a ReceiveAddressinfo, a GetAddressBean or a map choice; each writes the
 * fields and then the views. checkAddress validates one row, and the static listToJson turns a
 * list of rows into a JSON array string.
 */
package net.selnolin.iyunbeispeed.bean;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;
import net.selnolin.iyunbeispeed.romlite.ReceiveAddressinfo;
import net.selnolin.iyunbeispeed.ui.utils.T;

public class WriteAddressItem {
    private String s_address;
    private String s_name;
    private String s_mobile;
    private String s_lat;
    private String s_lng;
    private String s_map_addr;
    private View layoutView;
    private int city_id;
    /**
     * These hold the last non-null source objects passed in. They are kept only so they can be
     * retrieved later and are not re-read when the fields change.
     */
    private CommonlyAddressinfo commonlyAddressinfo;
    private ReceiveAddressinfo receiveAddressinfo;

    public ReceiveAddressinfo getReceiveAddressinfo() {
        return receiveAddressinfo;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public CommonlyAddressinfo getCommonlyAddressinfo() {
        return commonlyAddressinfo;
    }

    public String getS_address() {
        return s_address;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getS_mobile() {
        return s_mobile;
    }

    public void setS_mobile(String s_mobile) {
        this.s_mobile = s_mobile;
    }

    public String getS_lat() {
        return s_lat;
    }

    public void setS_lat(String s_lat) {
        this.s_lat = s_lat;
    }

    public String getS_lng() {
        return s_lng;
    }

    public void setS_lng(String s_lng) {
        this.s_lng = s_lng;
    }

    public String getS_map_addr() {
        return s_map_addr;
    }

    public void setS_map_addr(String s_map_addr) {
        this.s_map_addr = s_map_addr;
    }

    public View getLayoutView() {
        return layoutView;
    }

    /**
     * Each watcher copies the finished text into its field in afterTextChanged, so the fields
     * follow the screen. Until this method runs, typing is not captured, and any method that calls
     * findViewById on layoutView would fail on null.
     */
    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
        ((EditText) layoutView.findViewById(R.id.item_m_edit_send_name)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setS_name(s.toString());
            }
        });
        ((EditText) layoutView.findViewById(R.id.item_m_edit_send_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 只保留以1开头的号码，11、12开头时只留下首位
                if (s != null && s.length() >= 1 && !s.toString().startsWith("0")) {
                    // Empty text and text starting with 0 skip this filter and are stored as
                    // typed. Otherwise, a first digit other than 1 clears the field, and a leading
                    // 11 or 12 is cut back to just 1. For example, typing 2 leaves the field
                    // empty, 11 becomes 1, and 13800 stays as it is.
                    if (s.toString().startsWith("1")) {
                        if (s.toString().startsWith("12") || s.toString().startsWith("11")) {
                            // Editing s inside afterTextChanged fires this watcher again on the
                            // shortened text. That second pass sees 1 and leaves it alone, so the
                            // loop ends.
                            s.delete(1, s.length());
                        }
                    } else {
                        s.clear();
                    }
                }
                // This runs after any trimming, so in this watcher s_mobile gets the filtered
                // text.
                setS_mobile(s.toString());
            }
        });
        ((EditText) layoutView.findViewById(R.id.item_m_edit_address_detial)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setS_address(s.toString());
            }
        });
    }

    /**
     * A null argument leaves everything unchanged. Otherwise the stored address's send-side values
     * overwrite all seven fields, including city_id, before the views are refreshed. The setText
     * calls then fire the watchers from setLayoutView, which write the same name, phone and detail
     * back, with the phone going through the prefix filter.
     */
    public void setCommonlyAddressinfo(CommonlyAddressinfo commonlyAddressinfo) {
        if (commonlyAddressinfo == null) {
            return;
        }
        s_lat = commonlyAddressinfo.getSendLatitude();
        s_lng = commonlyAddressinfo.getSendLongitude();
        city_id = commonlyAddressinfo.getCityid();
        s_map_addr = commonlyAddressinfo.getSendMapAddrs();
        s_address = commonlyAddressinfo.getSendAddressdetial();
        s_name = commonlyAddressinfo.getUserName();
        s_mobile = commonlyAddressinfo.getSendMobile();
        this.commonlyAddressinfo = commonlyAddressinfo;
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_name)).setText(s_name);
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_phone)).setText(s_mobile);
        ((TextView) layoutView.findViewById(R.id.item_m_tv_address_send)).setText(s_map_addr);
        ((TextView) layoutView.findViewById(R.id.item_m_edit_address_detial)).setText(s_address);
    }

    public void setNameToView(String name) {
        this.s_name = name;
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_name)).setText(s_name);
    }

    public void setPhoneToView(String phone) {
        this.s_mobile = phone;
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_phone)).setText(s_mobile);
    }

    /**
     * Follows the same flow as setCommonlyAddressinfo but copies the receive-side values. Both
     * methods write into the same s_ fields and views, so whichever is called last wins.
     */
    public void setReceiveAddressinfo(ReceiveAddressinfo receiveAddressinfo) {
        if (receiveAddressinfo == null) {
            return;
        }
        s_lat = receiveAddressinfo.getReceiveLatitude();
        s_lng = receiveAddressinfo.getReceiveLongitude();
        city_id = receiveAddressinfo.getCityid();
        s_map_addr = receiveAddressinfo.getReceiveMapAddrs();
        s_address = receiveAddressinfo.getReceiveAddressdetial();
        s_name = receiveAddressinfo.getReceiveUserName();
        s_mobile = receiveAddressinfo.getReceiveMobile();
        this.receiveAddressinfo = receiveAddressinfo;
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_name)).setText(s_name);
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_phone)).setText(s_mobile);
        ((TextView) layoutView.findViewById(R.id.item_m_tv_address_send)).setText(s_map_addr);
        ((TextView) layoutView.findViewById(R.id.item_m_edit_address_detial)).setText(s_address);
    }


    /**
     * Updates only the map address, coordinates and city id; name, phone and detail stay as they
     * are, and only the map address view is refreshed.
     */
    public void setAddressMapInfo(int cityId, String addrs, String lat, String lng) {
        this.s_map_addr = addrs;
        this.s_lat = lat;
        this.city_id = cityId;
        this.s_lng = lng;
        ((TextView) getLayoutView().findViewById(R.id.item_m_tv_address_send)).setText(addrs);
    }

    /**
     * 验证地址 的合法性
     *
     * @return
     */
    public boolean checkAddress(Activity activity) {
        // Checks run in a fixed order and stop at the first gap: name, mobile present, mobile
        // length, map address, both coordinates, then detail address. Each failure passes a
        // message to T.showShort and returns false. The length test only rejects fewer than 11
        // characters: 1380013 fails, 13800138000 passes, and longer input is not refused here.
        // city_id is not checked.
        if (TextUtils.isEmpty(s_name)) {
            T.showShort(activity, "请输入收件人姓名，若非顺单点击删除键");
            return false;
        } else if (TextUtils.isEmpty(s_mobile)) {
            T.showShort(activity, activity.getResources().getString(R.string.receive_phone));
            return false;
        } else if (s_mobile.length() < 11) {
            T.showShort(activity, "手机格式错误");
            return false;
        } else if (TextUtils.isEmpty(s_map_addr)) {
            T.showShort(activity, activity.getResources().getString(R.string.receive_map_addrs));
            return false;
        } else if (TextUtils.isEmpty(s_lat) || TextUtils.isEmpty(s_lng)) {
            T.showShort(activity, activity.getResources().getString(R.string.choice_commonly_addrs));
            return false;
        } else if (TextUtils.isEmpty(s_address)) {
            T.showShort(activity, activity.getResources().getString(R.string.receive_addr_detial));
            return false;
        }
        return true;
    }


    /**
     * 将列表 转换未json
     *
     * @return
     */
    public static Object listToJson(List<WriteAddressItem> list) {
        // Each object gets only the six s_ string fields, in list order; city_id and the views are
        // left out. An empty list yields an empty JSON array, and the result is the array's string
        // form even though the declared return type is Object.
        JsonArray jsonArray = new JsonArray();
        for (WriteAddressItem item : list) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s_address", item.getS_address());
            jsonObject.addProperty("s_name", item.getS_name());
            jsonObject.addProperty("s_mobile", item.getS_mobile());
            jsonObject.addProperty("s_lat", item.getS_lat());
            jsonObject.addProperty("s_lng", item.getS_lng());
            jsonObject.addProperty("s_map_addr", item.getS_map_addr());
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * Overwrites address, name and mobile, turning null or empty values into empty strings.
     * s_map_addr and the coordinates keep their old values, but the map address view is still
     * refreshed from the current s_map_addr.
     */
    public void setGetAddressBean(GetAddressBean getAddressBean) {
        s_address = nullFilter(getAddressBean.getS_addr());
        s_name = nullFilter(getAddressBean.getS_name());
        s_mobile = nullFilter(getAddressBean.getMobile());

        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_name)).setText(s_name);
        ((TextView) layoutView.findViewById(R.id.item_m_edit_send_phone)).setText(s_mobile);

        ((TextView) layoutView.findViewById(R.id.item_m_tv_address_send)).setText(s_map_addr);
        ((TextView) layoutView.findViewById(R.id.item_m_edit_address_detial)).setText(s_address);

    }

    /**
     * Maps null and empty alike to an empty string, so setGetAddressBean never passes null to the
     * views.
     */
    private String nullFilter(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }
}
