/*
 * Binds a saved address row: the map address and the detail joined by a hyphen, the name and the
 * phone separated by four spaces, and a check image that reflects the item's select flag. The
 * edit, delete and checkbox areas are registered as child click targets, so the list's child click
 * listener receives taps on them.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.romlite.CommonlyAddressinfo;

public class CommonlyAddrsAdapter extends BaseQuickAdapter<CommonlyAddressinfo,BaseViewHolder> {
    public CommonlyAddrsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonlyAddressinfo item) {
        helper.setText(R.id.m_tv_addres_name,item.getSendMapAddrs()+"-"+item.getSendAddressdetial());
        helper.setText(R.id.m_tv_name_and_phone,item.getUserName()+"    "+item.getSendMobile());
        helper.addOnClickListener(R.id.m_ll_edit);
        helper.addOnClickListener(R.id.m_ll_delete);
        helper.addOnClickListener(R.id.ll_checkbox);
        ImageView checkImg = helper.getView(R.id.m_img_check);
        // A selected item shows moren and any other shows moren_h; setting both keeps a recycled
        // row from showing a stale check.
        if (item.isIsselect()){
            checkImg.setBackgroundResource(R.mipmap.moren);
        }else {
            checkImg.setBackgroundResource(R.mipmap.moren_h);
        }
    }
}
