/*
 * Renders one coupon row: the count with a 张 suffix, a usage window built from the start and end
 * timestamps through TimeToDtamp.stampTDatePoint, and the coupon name. Coupon type then picks one
 * of two panels. Type 1 shows cons_count with the discount as an amount. Type 2 shows
 * cons_discount with the discount number. Any other type sets neither panel, so those views keep
 * whatever state the recycled row had.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.PeopleWefareBean;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

public class PeopleWeflareAdapter extends BaseQuickAdapter<PeopleWefareBean, BaseViewHolder> {
    public PeopleWeflareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleWefareBean item) {

        helper.setText(R.id.tv_welfare_num,item.getSend_num()+"张");
        helper.setText(R.id.tv_welfare_time, "使用时间：" + TimeToDtamp.stampTDatePoint(item.getStart_time()) + "-" + TimeToDtamp.stampTDatePoint(item.getEnd_time()));
        helper.setText(R.id.tv_welfare_title, item.getCoupon_name() );
        if (item.getCoupon_type() == 1) {
            helper.getView(R.id.cons_count).setVisibility(View.VISIBLE);
            helper.getView(R.id.cons_discount).setVisibility(View.GONE);
            // String.valueOf matters because BaseViewHolder.setText also has an int overload that
            // takes a string resource id.
            helper.setText(R.id.tv_welfare_money, String.valueOf(item.getDiscount()));
            // limit_money arrives as text and must parse as a number, or Double.parseDouble
            // throws. Zero means no minimum, so "0.00" shows 无门槛. The original string is shown, so
            // "20" reads 满20元可用.
            if (Double.parseDouble(item.getLimit_money()) != 0) {
                helper.setText(R.id.tv_welfare_describe, "满" + item.getLimit_money() + "元可用");
            } else {
                helper.setText(R.id.tv_welfare_describe, "无门槛" );
            }

        } else if (item.getCoupon_type() == 2) {
            helper.getView(R.id.cons_count).setVisibility(View.GONE);
            helper.getView(R.id.cons_discount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discontNum, String.valueOf(item.getDiscount()));
            if (Double.parseDouble(item.getLimit_money()) != 0) {
                helper.setText(R.id.tv_welfare_describe, "满" + item.getLimit_money() + "元可用");

            } else {
                helper.setText(R.id.tv_welfare_describe, "无门槛" );
            }
        }
    }
}
