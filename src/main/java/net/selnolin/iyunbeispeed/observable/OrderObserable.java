/*
 * Groups order-list and payment calls: a balance lookup, payment by balance or through the aliPay
 * and wxPay calls, five order lists, and order deletion. Each method wraps its service call with
 * the inherited observeable() and composes RxResultHelper.handleResult(), so subscribers receive
 * the declared payload type. The service sits in a static field that every constructor call
 * reassigns and all instances share.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class OrderObserable extends BaseObservable {

    /**
     * One RetrofitService for every instance; building another instance swaps in a new one from
     * the manager.
     */
    static RetrofitService mService;

    public OrderObserable() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<BalanceBean> getBlanceMoney(TokenMap<String, Object> tokenMap) {
        return observeable(mService.getBlance(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Same balancePay call as OrderDetial.blacnePay, emitting EmptyBean.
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

    /**
     * This and the next four methods all emit UnFinishOrederBean lists and differ only in the
     * service endpoint they call.
     */
    public Observable<List<UnFinishOrederBean>> unFinishOrder(TokenMap<String, Object> tokenMap) {
        return observeable(mService.unFinishOreder(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    public Observable<List<UnFinishOrederBean>> takeOrder(TokenMap<String, Object> tokenMap) {
        return observeable(mService.takeOrder(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Unlike OrderDetial.cancleOrder, this emits a list of UnFinishOrederBean and is backed by
     * cancelOrder rather than canclerOrder.
     */
    public Observable<List<UnFinishOrederBean>> cancelOrder(TokenMap<String, Object> tokenMap) {
        return observeable(mService.cancelOrder(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    public Observable<List<UnFinishOrederBean>> finishOrder(TokenMap<String, Object> tokenMap) {
        return observeable(mService.finishOrder(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    public Observable<List<UnFinishOrederBean>> unPayOrders(TokenMap<String, Object> tokenMap) {
        return observeable(mService.unPayOrders(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Emits EmptyBean instead of order data.
     */
    public Observable<EmptyBean> deletOrder(TokenMap<String, Object> tokenMap) {
        return observeable(mService.deletOrder(tokenMap))
                .compose(RxResultHelper.handleResult());
    }




}
