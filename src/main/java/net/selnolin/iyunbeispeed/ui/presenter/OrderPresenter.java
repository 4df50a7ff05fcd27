/*
 * Drives an order list screen: each public method passes its TokenMap unchanged to one call on a
 * shared OrderObserable and relays the result to the attached OrderView. The payment and balance
 * methods behave like their counterparts in OrderDetialPersenter. The three list loaders
 * (unFinishOrder, finishOrder and unPayOrder) first post a new, empty UnFinishOrederBean on the
 * default EventBus. They then send a non-null list to a success callback and a null one to
 * onDataIsNull. The presenter's method names do not match the observable calls they make, so check
 * each body before changing a caller.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import android.util.Log;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.observable.OrderObserable;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.OrderView;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单页逻辑层
 */

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * One OrderObserable instance, created with the presenter, serves every request.
     */
    private OrderObserable mOrderObserable = new OrderObserable();
    private int indtx;

    /**
     * The WxPayBean reaches wxPaySuccess unchecked; the alipay and balance-payment methods follow
     * the same pattern with their own callbacks.
     */
    public void wxPay(TokenMap<String, Object> map){
        mOrderObserable.wxPay(map)
                .subscribe(new MvpBaseObserver<WxPayBean>() {
                    @Override
                    public void onSuccess(WxPayBean wxPayBean) {
                        getView().wxPaySuccess(wxPayBean);
                    }

                    @Override
                    public void onErrod(String s) {
                        // Every request here reports failure through the same onMsgError, so the
                        // view cannot tell from the callback alone which request failed.
                        getView().onMsgError(s);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void aliPay(TokenMap<String, Object> map){
        mOrderObserable.aliPay(map)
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

    public void blancePay(TokenMap<String, Object> map){
        mOrderObserable.blacnePay(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // Only the fact of success reaches the view; the EmptyBean is dropped.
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

    public void getBlance(TokenMap<String, Object> map){
        mOrderObserable.getBlanceMoney(map)
                .subscribe(new MvpBaseObserver<BalanceBean>() {
                    @Override
                    public void onSuccess(BalanceBean balanceBean) {
                        // A null BalanceBean is dropped without any callback to the view.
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



    /**
     * type picks the request: 0 loads through unFinishOrder, and any other value loads through
     * takeOrder. Both branches report to onSuccessUnFinishOrder, so the view cannot tell which
     * request answered.
     */
    public void unFinishOrder(int type, TokenMap<String, Object> map){
        if (type == 0){
            mOrderObserable.unFinishOrder(map)
                    .subscribe(new MvpBaseObserver<List<UnFinishOrederBean>>() {
                        @Override
                        public void onSuccess(List<UnFinishOrederBean> unFinishOrederBeans) {
                            // The event is posted on every successful response, before the view is
                            // touched and even when the list is null, so EventBus subscribers hear
                            // of each load whatever it returned.
                            EventBus.getDefault().post(new UnFinishOrederBean());
                            // Only null counts as no data; an empty list still goes to
                            // onSuccessUnFinishOrder, so the view must handle zero rows itself.
                            if (unFinishOrederBeans != null){
                                getView().onSuccessUnFinishOrder(unFinishOrederBeans);
                            }else {
                                getView().onDataIsNull();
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
        }else {
            // This branch covers every type other than 0, negative values included.
            mOrderObserable.takeOrder(map)
                    .subscribe(new MvpBaseObserver<List<UnFinishOrederBean>>() {
                        @Override
                        public void onSuccess(List<UnFinishOrederBean> unFinishOrederBeans) {
                            // Same event and null split as the type 0 branch; only the request
                            // differs.
                            EventBus.getDefault().post(new UnFinishOrederBean());
                            if (unFinishOrederBeans != null){
                                getView().onSuccessUnFinishOrder(unFinishOrederBeans);
                            }else {
                                getView().onDataIsNull();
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

    }

    public void finishOrder(TokenMap<String, Object> map){
        // finishOrder issues the observable's cancelOrder request, not its finishOrder.
        mOrderObserable.cancelOrder(map)
                .subscribe(new MvpBaseObserver<List<UnFinishOrederBean>>() {


                    @Override
                    public void onSuccess(List<UnFinishOrederBean> unFinishOrederBeans) {
                        // Posted before the null check, as in unFinishOrder.
                        EventBus.getDefault().post(new UnFinishOrederBean());

                        if (unFinishOrederBeans != null){
                            // A non-null list, empty included, goes to onSuccessFinishOreder.
                            getView().onSuccessFinishOreder(unFinishOrederBeans);
                        }else {
                            getView().onDataIsNull();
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

    public void unPayOrder(TokenMap<String, Object> map){
        // unPayOrder issues the observable's finishOrder request and reports through
        // onSuccessFinishOreder, the same callback finishOrder uses, so the view cannot tell the
        // two results apart by callback.
        mOrderObserable.finishOrder(map)
                .subscribe(new MvpBaseObserver<List<UnFinishOrederBean>>() {
                    @Override
                    public void onSuccess(List<UnFinishOrederBean> unFinishOrederBeans) {
                        EventBus.getDefault().post(new UnFinishOrederBean());
                        if (unFinishOrederBeans != null){
                            // Both branches log at error level under the tag DevLog; the logging
                            // has no effect on which callback runs.
                            Log.e("DevLog","unpayorder----->unFinishOrederBeans");
                            getView().onSuccessFinishOreder(unFinishOrederBeans);
                        }else {
                            Log.e("DevLog","unpayorder----->null");
                            getView().onDataIsNull();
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

    public void deletOrder(TokenMap<String, Object> map){
        // Deletion success is reported by a callback with no arguments, the EmptyBean being
        // dropped, so the view has to know which order it asked to delete.
        mOrderObserable.deletOrder(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        getView().onSucessDeletOrder();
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
