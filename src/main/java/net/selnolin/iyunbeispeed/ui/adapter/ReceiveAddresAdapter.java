/*
 * Binds each receiving address to a row for immediate sending. It shows the map address and detail
 * joined by a hyphen, then the receiver's name and phone separated by four spaces.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.romlite.ReceiveAddressinfo;

//立即寄件的收货地址
public class ReceiveAddresAdapter extends BaseQuickAdapter<ReceiveAddressinfo, BaseViewHolder> {

    public ReceiveAddresAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReceiveAddressinfo address) {
        baseViewHolder.setText(R.id.m_tv_addres_name,address.getReceiveMapAddrs() + "-" + address.getReceiveAddressdetial());

        baseViewHolder.setText(R.id.m_tv_name_and_phone,address.getReceiveUserName()+ "    " + address.getReceiveMobile());

        // Sends taps on the delete area to the adapter's item-child click listener; this adapter
        // removes nothing itself.
        baseViewHolder.addOnClickListener(R.id.m_ll_delete);

    }

}
