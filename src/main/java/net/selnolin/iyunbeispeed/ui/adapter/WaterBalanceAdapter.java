/*
 * Binds one balance-log row: the formatted creation time, a type label and the amount with a ￥
 * prefix. log_type 0 is labelled as order flow; every other value is labelled as recharge.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.MemberLogsBean;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

public class WaterBalanceAdapter extends BaseQuickAdapter<MemberLogsBean, BaseViewHolder> {
    public WaterBalanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberLogsBean memberLogsBean) {
        final TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        int log_type = memberLogsBean.getLog_type();
        baseViewHolder.setText(R.id.tv_time, TimeToDtamp.stampToDate("" + memberLogsBean.getCreate_time()));
        // Both branches write the same amount text, so an amount of 12.5 shows "￥12.5" either way;
        // only the label depends on log_type.
        if (log_type == 0) {
            tv_type.setText("订单流水");
            baseViewHolder.setText(R.id.tv_money, "￥" + memberLogsBean.getAmount());
        } else {
            tv_type.setText("充值流水");
            baseViewHolder.setText(R.id.tv_money, "￥" + memberLogsBean.getAmount());
        }

    }
}
