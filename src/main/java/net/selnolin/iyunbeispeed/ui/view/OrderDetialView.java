/*
 * Order detail screen contract: it receives the OrderInfoBean, the balance, and payment results by
 * three routes. It also gets a CancelAlterInfo through get_refundrate_success and a String result
 * when an order is cancelled.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CancelAlterInfo;
import net.selnolin.iyunbeispeed.bean.OrderInfoBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;

public interface  OrderDetialView extends BaseView{
    void onSuccessOrderDetial(OrderInfoBean result);

    void getBlanceSuccess(BalanceBean content);

    void wxPaySuccess(WxPayBean wxPay);

    void aliPaySuccess(AliPayBean aliPay);

    void blacnePaySuccess();

    void get_refundrate_success(CancelAlterInfo result);

    void cancleOrder(String result);
}
