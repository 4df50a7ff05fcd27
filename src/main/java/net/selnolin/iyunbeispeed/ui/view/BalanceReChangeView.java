/*
 * Screen contract for balance recharge: besides the shared error and progress callbacks, it
 * receives the list of recharge options and the AliPayBean or WxPayBean payment data.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceSelectRechangeBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;

public interface BalanceReChangeView extends BaseView {
    void onSuccessBlanceRechang(List<BalanceSelectRechangeBean> content);
    void onAliPaySuccess(AliPayBean aliPay);
    void onWxPaySuccess(WxPayBean wxPay);
}
