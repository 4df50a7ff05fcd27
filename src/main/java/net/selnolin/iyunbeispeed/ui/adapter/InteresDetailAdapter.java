/*
 * Binds a month group of interest records: the month text, then a nested list of that month's
 * records drawn by InteresDetialChildAdapter. The first row hides its divider and gives the month
 * text the page background colour, while every later row shows the divider above a white month
 * text.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.bean.InterestNewBean;

public class InteresDetailAdapter extends BaseQuickAdapter<InterestNewBean,BaseViewHolder> {
    public InteresDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestNewBean item) {
        helper.setText(R.id.tv_month, item.getTime());
        View v_line = helper.getView(R.id.v_line15);
        TextView tv_month = helper.getView(R.id.tv_month);
        if (helper.getPosition()==0){
            v_line.setVisibility(View.GONE);
            tv_month.setBackgroundResource(R.color.colorAllBg);
        }else {
            v_line.setVisibility(View.VISIBLE);
            tv_month.setBackgroundResource(R.color.colorWhite);
        }
        List<InterestBean> interesDetialbeans = item.getInteresDetialbeans();
        RecyclerView rc_info_detial_yibi = helper.getView(R.id.rc_info_detial_yibi);
        // A new child adapter and layout manager are built on every bind, so a rebound row
        // replaces the nested list with the current item's records.
        InteresDetialChildAdapter adapter = new InteresDetialChildAdapter(R.layout.item_info_detial_child_yunbi);
        rc_info_detial_yibi.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setNewData(interesDetialbeans);
        rc_info_detial_yibi.setAdapter(adapter);
    }
}
