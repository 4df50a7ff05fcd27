/*
 * Binds each saved sender address to a list row. It shows the map address and detail joined by a
 * hyphen, then the name and phone separated by two spaces. A default marker shows only when the
 * item is flagged as selected.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;

public class MyAddressAdapter extends BaseQuickAdapter<CommonlyAddressinfo, BaseViewHolder> {
    public MyAddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonlyAddressinfo address) {
        baseViewHolder.setText(R.id.tv_address,address.getSendMapAddrs() + "-" + address.getSendAddressdetial());
        baseViewHolder.setText(R.id.tv_name_phone,address.getUserName() +"  " + address.getSendMobile());
        final TextView tv_defult = baseViewHolder.getView(R.id.tv_defult);
        // Both branches set visibility because rows are reused; setting only VISIBLE would leave
        // the marker on a recycled row whose new item is not selected.
        if (address.isIsselect()) {
            tv_defult.setVisibility(View.VISIBLE);
        }else {
            tv_defult.setVisibility(View.GONE);
        }
    }
}
