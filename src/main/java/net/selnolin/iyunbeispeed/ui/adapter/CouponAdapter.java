/*
 * Binds a coupon choice row with a check image for selection and a title whose colour, and whether
 * the check shows, follow whether the coupon can be clicked. The title text is built from the
 * coupon type and its limit and discount strings. Type 0 is the entry for using no coupon, type 1
 * shows an amount off, and every other type shows a rate.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.CanSelectCouponBean;

public class CouponAdapter extends BaseQuickAdapter<CanSelectCouponBean, BaseViewHolder> {

    public void setPrice(double price) {
        this.price = price;
    }

    private double price;

    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        baseViewHolder.isRecyclable();
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanSelectCouponBean item) {
        ImageView img_select = helper.getView(R.id.img_selet);
        TextView tv_disDiscount = helper.getView(R.id.tv_dis_discount);
        TextView tvCouponTitle = helper.getView(R.id.m_tv_coupon_title);
        if (item.isSelect()){
            img_select.setBackgroundResource(R.mipmap.moren);
        }else {
            img_select.setBackgroundResource(R.mipmap.moren_h);
        }
        // The whole row is registered as a child click target for every item, clickable or not, so
        // the list's child click listener receives taps from both kinds of row.
        helper.addOnClickListener(R.id.rl_checi_coupon);
        if (item.isCanClikc()){
            img_select.setVisibility(View.VISIBLE);
            tvCouponTitle.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }else {
            img_select.setVisibility(View.GONE);
            tvCouponTitle.setTextColor(mContext.getResources().getColor(R.color.colorPoiInfoname));
        }
        if (item.getCouponBean().getCoupon_type()!=0){
            tv_disDiscount.setVisibility(View.GONE);
            // parseDouble throws on text that is not a number, so limit_money and discount must
            // hold numeric strings for any type other than 0.
            double limit_money = Double.parseDouble(item.getCouponBean().getLimit_money());
            double discount = Double.parseDouble(item.getCouponBean().getDiscount());
            // The cast truncates, so a limit of "99.9" shows as 99; the amount-off discount is
            // truncated the same way.
            int l_m = (int) limit_money;
            if (item.getCouponBean().getCoupon_type()==1){
                // For example, a limit of "100" and a discount of "20" give 满100元减20元.
                helper.setText(R.id.m_tv_coupon_title,"满"+l_m+"元减"+(int)discount+"元");
            }else {
                // The rate is shown in tenths for the 折 text: discount 0.85 gives 8.5, 0.8 gives 8.
                double proportion = discount*10;
                helper.setText(R.id.m_tv_coupon_title,"满"+l_m+"元打"+new DecimalFormat("0.#").format(proportion)+"折");
            }
        }else {
            tv_disDiscount.setVisibility(View.GONE);
            helper.setText(R.id.m_tv_coupon_title,"不使用优惠券");
        }

    }
    /**
     * With this pattern 3.5 gives "3.50" and 1234.567 gives "1234.57".
     */
    private String doubleToString(double num){
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("######0.00").format(num);
    }
}
