/*
 * Inner adapter that fills one coin entry row inside a group built by YunBiInfoDetialAdapter. It
 * shows the note as the title, the creation time formatted by TimeToDtamp.stampToDate from its
 * string form, and the entry's amount and total as plain numbers.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

//云币信息详情 内层的二级Adapter
public class YunBiInfoDetialChildAdapter extends BaseQuickAdapter<YunBiInfoDetialBean, BaseViewHolder> {
    public YunBiInfoDetialChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, YunBiInfoDetialBean item) {
        helper.setText(R.id.tv_info_yunbi_title,item.getNote());
        helper.setText(R.id.tv_yuni_time, TimeToDtamp.stampToDate(String.valueOf(item.getCreate_time())));
        // String.valueOf is required here: passing an int to setText would select the overload
        // that treats it as a string resource id.
        helper.setText(R.id.tv_yunbi_num,String.valueOf(item.getNum()));
        helper.setText(R.id.tv_yunbi_total,String.valueOf(item.getTotal()));
    }
}
