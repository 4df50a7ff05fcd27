/*
 * Binds an order row showing the order number, the pickup and delivery addresses each written as
 * map address, hyphen and detail, the creation time and a status label. The delete and evaluate
 * areas are registered as child click targets, so the list's child click listener receives taps on
 * them. The status decides whether the evaluate area is visible at all.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

public class FinishOrderAdapter extends BaseQuickAdapter<UnFinishOrederBean,BaseViewHolder> {
    public FinishOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnFinishOrederBean item) {
        // The id follows the order-number label, so an id of 1024 shows as 订单号:1024.
        helper.setText(R.id.m_tv_ordernum,"订单号:"+item.getOrder_id());
        helper.setText(R.id.m_tv_get_address,item.getF_map_addr()+"-"+item.getF_address());
        helper.setText(R.id.m_tv_receive_address,item.getS_map_addr()+"-"+item.getS_address());
        // The numeric create_time is turned into a string before TimeToDtamp.stampToDate formats
        // it.
        helper.setText(R.id.m_tv_time, TimeToDtamp.stampToDate(""+item.getCreate_time()));
        helper.addOnClickListener(R.id.m_ll_delete_order);
        helper.addOnClickListener(R.id.m_ll_evaluate);
        // This view is fetched so each status case can set its visibility; a hidden evaluate area
        // gets no taps even though its listener is registered above.
        LinearLayout m_ll_evaluate = helper.getView(R.id.m_ll_evaluate);
        // Status codes 0 to 8 each map to a label, and codes outside that range set nothing. The
        // evaluate button is shown for status 3 and hidden for the others.
        switch (item.getOrder_status()){
            case 0:
                helper.setText(R.id.m_order_status,"待付款");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            case 1:
                helper.setText(R.id.m_order_status,"待发货");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.m_order_status,"已发货");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            // Only this case shows the evaluate area, so evaluate taps come only from rows in
            // status 3.
            case 3:
                helper.setText(R.id.m_order_status,"待评价");
                m_ll_evaluate.setVisibility(View.VISIBLE);
                break;
            case 4:
                helper.setText(R.id.m_order_status,"已完成");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            case 5:
                helper.setText(R.id.m_order_status,"已关闭");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            case 6:
                helper.setText(R.id.m_order_status,"退款中");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            case 7:
                helper.setText(R.id.m_order_status,"待接单");
                m_ll_evaluate.setVisibility(View.GONE);
                break;
            case 8:
                m_ll_evaluate.setVisibility(View.GONE);
                helper.setText(R.id.m_order_status,"已退款");
                break;
        }
    }
}
