/*
 * Order list screen contract. Ongoing and finished orders arrive as the same UnFinishOrederBean
 * list type through separate callbacks, and an empty result goes to onDataIsNull. Balance, payment
 * and delete results come through their own callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;

public interface  OrderView extends BaseView{
    //获取正在进行中的订单
    void onSuccessUnFinishOrder(List<UnFinishOrederBean> result);
    //获取已完成的订单
    void onSuccessFinishOreder(List<UnFinishOrederBean> result);
    //数据为空
    void onDataIsNull();

    void getBlanceSuccess(BalanceBean content);

    void wxPaySuccess(WxPayBean wxPay);

    void aliPaySuccess(AliPayBean aliPay);

    void blacnePaySuccess();

    void onSucessDeletOrder();
}
