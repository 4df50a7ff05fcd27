/*
 * Loads YunBi figures for the attached YunBiView through one shared YunBiProfit object. yunBiFi
 * hands a YunBiBean to onProfitMsg, and residue hands a Double to surplusYunbiInterest, with
 * failures going to onMsgError in both.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import android.util.Log;

import net.selnolin.iyunbeispeed.bean.YunBiBean;
import net.selnolin.iyunbeispeed.observable.YunBiProfit;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.YunBiView;

/**
 * 获取猫币
 */

public class YunBiPresenter extends BasePresenter<YunBiView> {
    private YunBiProfit mYunBiProfit = new YunBiProfit();

    public void yunBiFi(TokenMap<String, Object> maps){
        // Uses safeSubscribe where residue uses subscribe, so the Rx library wraps this observer
        // to enforce its call contract.
        mYunBiProfit.getYunBiProfit(maps).safeSubscribe(new MvpBaseObserver<YunBiBean>() {
            @Override
            public void onSuccess(YunBiBean yunBiBean) {
                // Requires a non-null bean, since its toString is built for the log before the
                // view is called.
                Log.e("DevLog ","YUNbie------->"+yunBiBean.toString());
                getView().onProfitMsg(yunBiBean);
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

    public void residue(TokenMap<String, Object> maps){
        mYunBiProfit.getVIpinterest(maps).subscribe(new MvpBaseObserver<Double>() {
            @Override
            public void onSuccess(Double aDouble) {
                // The Double reaches the view as received; the log line beside it has no effect on
                // the flow.
                Log.e("DevLog ","YUNbie------->"+aDouble);
                getView().surplusYunbiInterest(aDouble);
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
