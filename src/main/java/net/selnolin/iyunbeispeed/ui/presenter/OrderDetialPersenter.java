/*
 * Drives an order detail screen: each public method passes its TokenMap of request parameters
 * unchanged to one call on the shared OrderDetial object, subscribes with an MvpBaseObserver, and
 * relays the outcome to the attached OrderDetialView. Every failure reaches the view as a string
 * through onMsgError, while each success goes to a callback of its own. getView() is read inside
 * the callbacks, so the view that receives a result is whichever one is attached when the response
 * arrives. No call depends on another, and the view may start them in any order.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.CancelAlterInfo;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.OrderInfoBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.observable.OrderDetial;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.OrderDetialView;

/**
 * 订单详情页逻辑层
 */

public class OrderDetialPersenter extends BasePresenter<OrderDetialView> {
    /**
     * One OrderDetial instance, created with the presenter, serves every request below.
     */
    private OrderDetial mOrderDetial = new OrderDetial();

    /**
     * Returns false when getView() yields null, since instanceof is false for null, so true means
     * a view of the expected type is attached.
     */
    public boolean isCurView(){
        return getView() instanceof OrderDetialView;
    }


    /**
     * The WxPayBean is handed to wxPaySuccess without a null check, unlike the balance and detail
     * requests further down.
     */
    public void wxPay(TokenMap<String, Object> maps){
        mOrderDetial.wxPay(maps)
                .subscribe(new MvpBaseObserver<WxPayBean>() {
                    @Override
                    public void onSuccess(WxPayBean wxPayBean) {
                        getView().wxPaySuccess(wxPayBean);
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    // Completion does nothing here or in the other observers, so any view work
                    // must happen in onSuccess or onErrod.
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void aliPay(TokenMap<String, Object> maps){
        mOrderDetial.aliPay(maps)
                .subscribe(new MvpBaseObserver<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean aliPayBean) {
                        getView().aliPaySuccess(aliPayBean);
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void blancePay(TokenMap<String, Object> maps){
        // The request goes through blacnePay; its EmptyBean is dropped, so the view only learns
        // that the payment succeeded.
        mOrderDetial.blacnePay(maps)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().blacnePaySuccess();
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void getBlance(TokenMap<String, Object> maps){
        mOrderDetial.getBlanceMoney(maps)
                .subscribe(new MvpBaseObserver<BalanceBean>() {
                    @Override
                    public void onSuccess(BalanceBean balanceBean) {
                        // A null BalanceBean produces no callback at all: neither getBlanceSuccess
                        // nor onMsgError is called.
                        if (balanceBean != null){
                            getView().getBlanceSuccess(balanceBean);
                        }
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void ordeDetial(TokenMap<String, Object> maps){
        mOrderDetial.orderDetial(maps)
                .subscribe(new MvpBaseObserver<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfoBean) {
                        // Same rule as the balance request: a null order info is swallowed without
                        // notifying the view.
                        if (orderInfoBean != null)
                        getView().onSuccessOrderDetial(orderInfoBean);
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void cancleOrder(TokenMap<String, Object> maps){
        mOrderDetial.cancleOrder(maps)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // The view gets a fixed message meaning the cancellation succeeded, not
                        // anything from the server's empty response.
                        getView().cancleOrder("取消成功");
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void get_refundrate(TokenMap<String, Object> maps){
        mOrderDetial.get_refundrate(maps)
                .subscribe(new MvpBaseObserver<CancelAlterInfo>() {
                    @Override
                    public void onSuccess(CancelAlterInfo cancelAlterInfo) {
                        // The refund-rate info goes to the view unchecked, unlike the results of
                        // getBlance and ordeDetial.
                        getView().get_refundrate_success(cancelAlterInfo);
                    }

                    @Override
                    public void onErrod(String s) {
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
