/*
 * Binds a recharge option row showing the paid amount and the bonus amount, both in yuan, and
 * gives it a selected or unselected look chosen from the bean's flag. The adapter reads the flag
 * but never changes it.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.BalanceSelectRechangeBean;

public class BalanceRechangeApater extends BaseQuickAdapter<BalanceSelectRechangeBean,BaseViewHolder> {

    public BalanceRechangeApater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceSelectRechangeBean bean) {
        // Values are concatenated as returned, so a pay_money of 100 with a bonus of 10 gives
        // "100元" and "赠送10元".
        helper.setText(R.id.tv_pay_money,bean.getRechangeBean().getPay_money()+"元");
        helper.setText(R.id.tv_z_money,"赠送"+bean.getRechangeBean().getYunbei_compensate_money()+"元");
        LinearLayout ll_rechange = helper.getView(R.id.ll_balance_rechange);
        TextView tv_pay_money = helper.getView(R.id.tv_pay_money);
        TextView tv_z_money = helper.getView(R.id.tv_z_money);
        // Both branches set the background and both text colours, because a recycled row must drop
        // the look left by the item it showed before.
        if (bean.isSelect()){
            ll_rechange.setBackgroundResource(R.drawable.shap_blance_rechange_s);
            tv_pay_money.setTextColor(mContext.getResources().getColor(R.color.shadeStart));
            tv_z_money.setTextColor(mContext.getResources().getColor(R.color.shadeStart));
        }else {
            ll_rechange.setBackgroundResource(R.drawable.shap_blance_rechange_n);
            tv_pay_money.setTextColor(mContext.getResources().getColor(R.color.colorHintText));
            tv_z_money.setTextColor(mContext.getResources().getColor(R.color.colorHintText));
        }
    }
}
