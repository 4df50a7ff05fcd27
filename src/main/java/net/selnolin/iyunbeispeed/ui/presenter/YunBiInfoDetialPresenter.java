/*
 * Loads two lists for an earnings detail screen through one shared YunBiInfoDetailobservable.
 * yunBiLog requests YunBiInfoDetialBean entries and hands them to onYunBiLog, while interestLog
 * requests InterestBean entries and hands them to onInterestlog. The two requests are independent
 * and report failures through the same onMsgError, so the view cannot tell from that callback
 * which one failed.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import android.util.Log;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.observable.YunBiInfoDetailobservable;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.YunBiInfoDetialView;

/**
 * 收益详情数据交互
 */

public class YunBiInfoDetialPresenter extends BasePresenter<YunBiInfoDetialView> {
    private YunBiInfoDetailobservable mYunBiInfoDetailobservable = new YunBiInfoDetailobservable();

    public void yunBiLog(TokenMap<String, Object> maps){
        mYunBiInfoDetailobservable.yunbiLog(maps).subscribe(new MvpBaseObserver<List<YunBiInfoDetialBean>>() {
            @Override
            public void onSuccess(List<YunBiInfoDetialBean> yunBiInfoDetialBeans) {
                // Requires a non-null list: its toString is evaluated for an error-level DevLog
                // entry before the view is called, so the whole list is written to the log.
                Log.e("DevLog","这是猫币----》"+yunBiInfoDetialBeans.toString());
                getView().onYunBiLog(yunBiInfoDetialBeans);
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

    public void interestLog(TokenMap<String, Object> maps){
        mYunBiInfoDetailobservable.yunbiInterest(maps).subscribe(new MvpBaseObserver<List<InterestBean>>() {
            @Override
            public void onSuccess(List<InterestBean> interestBeans) {
                // The interest list is forwarded without logging or a null check.
                getView().onInterestlog(interestBeans);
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
