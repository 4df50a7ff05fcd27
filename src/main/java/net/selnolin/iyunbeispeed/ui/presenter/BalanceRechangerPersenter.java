/*
 * Presenter that sends balance top-up requests through one BalanceRechange instance and reports
 * each outcome to the attached BalanceReChangeView. Each public method subscribes an
 * MvpBaseObserver to one request's observable. A success calls a view method specific to that
 * request, and every error string goes to the shared onMsgError. Only the list request reshapes
 * its data: it wraps each item before handing the list on, while the two pay requests pass their
 * beans through unchanged.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import java.util.ArrayList;
import java.util.List;

import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceRechangeBean;
import net.selnolin.iyunbeispeed.bean.BalanceSelectRechangeBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.observable.BalanceRechange;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.BalanceReChangeView;

@SuppressWarnings("unused")
public class BalanceRechangerPersenter extends BasePresenter<BalanceReChangeView>  {

    /**
     * A single instance is created with the presenter and serves all three requests; the presenter
     * keeps no other state.
     */
    private BalanceRechange mBlanceRechange = new BalanceRechange();

    public void blanceRechange(TokenMap<String ,Object> map){
        mBlanceRechange.blanceRechange(map).subscribe(new MvpBaseObserver<List<BalanceRechangeBean>>() {
            @Override
            public void onSuccess(List<BalanceRechangeBean> bean) {
                // Each response item is wrapped with a false first argument, keeping the original
                // order, so a response of three items becomes three BalanceSelectRechangeBean
                // entries at the same indices.
                List<BalanceSelectRechangeBean> list = new ArrayList<>();
                for (int i = 0; i < bean.size(); i++) {
                    list.add(new BalanceSelectRechangeBean(false,bean.get(i)));
                }
                getView().onSuccessBlanceRechang(list);
            }

            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            // Completion does nothing, so the view changes only through onSuccess or onErrod.
            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * The wx pay response bean is handed to the view exactly as received; this presenter reads
     * none of its fields.
     */
    public void wxPayRechange(TokenMap<String,Object> map){
        mBlanceRechange.wxPayRechange(map).subscribe(new MvpBaseObserver<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean bean) {
                getView().onWxPaySuccess(bean);
            }


            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Same shape as wxPayRechange, but the AliPayBean goes to onAliPaySuccess instead.
     */
    public void aliPayRechange(TokenMap<String,Object> map){
        mBlanceRechange.aliPayRechange(map).subscribe(new MvpBaseObserver<AliPayBean>() {

            @Override
            public void onSuccess(AliPayBean bean) {
                getView().onAliPaySuccess(bean);
            }


            @Override
            public void onErrod(String error) {
                getView().onMsgError(error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
