/*
 * Outer adapter for coin details grouped by period. Each row shows its group's time label and
 * hosts a nested RecyclerView listing that group's entries through YunBiInfoDetialChildAdapter.
 * The first row hides the divider and gives the label the page background color. Every later row
 * shows the divider on a white label.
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
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.bean.YunBiNewDataBean;

/**
 * 功能描述：云币详情适配器
 */
public class YunBiInfoDetialAdapter extends BaseQuickAdapter<YunBiNewDataBean, BaseViewHolder> {
    public YunBiInfoDetialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, YunBiNewDataBean item) {
        helper.setText(R.id.tv_month, item.getTime());
        View view = helper.getView(R.id.v_line15);
        TextView tv_month = helper.getView(R.id.tv_month);
        // Both branches set both the divider and the background, because a recycled row may have
        // been bound at either kind of position before.
        if (helper.getPosition() == 0) {
            view.setVisibility(View.GONE);
            tv_month.setBackgroundResource(R.color.colorAllBg);
        } else {
            view.setVisibility(View.VISIBLE);
            tv_month.setBackgroundResource(R.color.colorWhite);
        }
        List<YunBiInfoDetialBean> yunBiInfoDetialBeans = item.getYunbiDetialbeans();
        RecyclerView rc_info_detial_yibi = helper.getView(R.id.rc_info_detial_yibi);
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous group's entries.
        YunBiInfoDetialChildAdapter yunBiInfoDetialChildAdapter = new YunBiInfoDetialChildAdapter(R.layout.item_info_detial_child_yunbi);
        rc_info_detial_yibi.setLayoutManager(new LinearLayoutManager(mContext));
        // The data is set before the adapter is attached, so the nested list shows its entries as
        // soon as it is laid out.
        yunBiInfoDetialChildAdapter.setNewData(yunBiInfoDetialBeans);
        rc_info_detial_yibi.setAdapter(yunBiInfoDetialChildAdapter);
    }
}
