/*
 * Binds one interest record: its note as the title, the creation time formatted by
 * TimeToDtamp.stampToDate, the record's number, and its total turned into text by string
 * concatenation.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

public class InteresDetialChildAdapter extends BaseQuickAdapter<InterestBean,BaseViewHolder> {
    public InteresDetialChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestBean item) {
        helper.setText(R.id.tv_info_yunbi_title, item.getNote());
        // The stamp is passed to stampToDate as a string, made by concatenating it with an empty
        // string.
        helper.setText(R.id.tv_yuni_time, TimeToDtamp.stampToDate(item.getCreate_time()+""));
        helper.setText(R.id.tv_yunbi_num, item.getNum());
        helper.setText(R.id.tv_yunbi_total, item.getTotal()+"");
    }
}
