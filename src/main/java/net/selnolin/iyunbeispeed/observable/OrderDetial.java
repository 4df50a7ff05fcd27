/*
 * Groups order-level calls: loading one order's info, reading the balance, paying by balance or
 * through the aliPay and wxPay calls, cancelling, and reading the refund rate. Every method runs
 * the same two-step chain, the inherited observeable() on the service call and then
 * RxResultHelper.handleResult(), so each Observable emits the declared bean type. The service is a
 * static field that each constructor call reassigns and that all instances share.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CancelAlterInfo;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.OrderInfoBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class OrderDetial extends BaseObservable {

    /**
     * Static: one service for all instances, replaced whenever a new instance is built.
     */
    static RetrofitService mService;

    public OrderDetial() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    /**
     * Repeats the balance call found in MyAccount and OrderObserable, all backed by getBlance.
     */
    public Observable<BalanceBean> getBlanceMoney(TokenMap<String, Object> tokenMap) {
        return observeable(mService.getBlance(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Backed by balancePay, and it emits EmptyBean rather than order data.
     */
    public Observable<EmptyBean> blacnePay(TokenMap<String, Object> tokenMap) {
        return observeable(mService.balancePay(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    public Observable<AliPayBean> aliPay(TokenMap<String, Object> tokenMap) {
        return observeable(mService.aliPay(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    public Observable<WxPayBean> wxPay(TokenMap<String, Object> tokenMap) {
        return observeable(mService.wxPay(tokenMap))
                .compose(RxResultHelper.handleResult());
    }


    public Observable<OrderInfoBean> orderDetial(TokenMap<String, Object> tokenMap) {
        return observeable(mService.orderInfo(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Calls the canclerOrder endpoint and emits EmptyBean, unlike OrderObserable.cancelOrder,
     * which emits an order list.
     */
    public Observable<EmptyBean> cancleOrder(TokenMap<String, Object> tokenMap) {
        return observeable(mService.canclerOrder(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Emits a single CancelAlterInfo from the get_refundrate endpoint.
     */
    public Observable<CancelAlterInfo> get_refundrate(TokenMap<String, Object> tokenMap) {
        return observeable(mService.get_refundrate(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

}
