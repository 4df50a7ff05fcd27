/*
 * Binds a member coupon row showing the name, the value as a whole amount or as a rate in 折, the
 * minimum spend and the validity period. The coupon type picks which of the amount views and the
 * rate view are visible.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.MemBerCenterBean;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

import java.text.DecimalFormat;

public class DiscountListAdapter extends BaseQuickAdapter<MemBerCenterBean,BaseViewHolder> {
    public DiscountListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemBerCenterBean item) {
        TextView bsf = helper.getView(R.id.tv_bsf);
        TextView tv_dismoney = helper.getView(R.id.tv_dis_money);
        TextView zpDis = helper.getView(R.id.tv_zk);
        helper.setText(R.id.tv_dis_msg,item.getCoupon_name());
        // Type 1 shows a money amount next to its symbol view. Every other type shows a rate in 折,
        // e.g. discount "0.9" gives 9折 and "0.85" gives 8.5折.
        if (item.getCoupon_type() ==1){
            bsf.setVisibility(View.VISIBLE);
            tv_dismoney.setVisibility(View.VISIBLE);
            zpDis.setVisibility(View.GONE);
            // Casting to int drops the fraction, so "20.5" shows as 20.
            helper.setText(R.id.tv_dis_money, ""+(int)(Double.parseDouble(item.getDiscount())));
        }else {
            bsf.setVisibility(View.GONE);
            tv_dismoney.setVisibility(View.GONE);
            zpDis.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_zk,new DecimalFormat("0.#").format(Double.parseDouble(item.getDiscount())*10)+"折");
        }
        // The minimum spend is truncated too: "100.00" gives 满100可用, and a non-numeric string
        // makes parseDouble throw.
        helper.setText(R.id.tv_dis_detial,"满"+(int)(Double.parseDouble(item.getLimit_money()))+"可用");
        // Start and end both at 0 mean no time limit and show the permanent-validity string;
        // otherwise both stamps are formatted by TimeToDtamp.stampToDateDay and joined with a
        // hyphen.
        if (item.getStart_time()==0 && item.getEnd_time() ==0){
            helper.setText(R.id.tv_dis_time,R.string.PermanentValidity);
        }else {
            helper.setText(R.id.tv_dis_time, TimeToDtamp.stampToDateDay(""+item.getStart_time())+"-"+TimeToDtamp.stampToDateDay(""+item.getEnd_time()));
        }

    }
}
