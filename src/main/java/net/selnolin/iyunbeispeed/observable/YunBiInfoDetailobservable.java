/*
 * Serves two history lists, yunbi log entries and interest entries, each as an Observable of a
 * bean list. Both methods run the service call through the inherited observeable() and then
 * RxResultHelper.handleResult(); the service comes from a static field set by every constructor
 * call.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.InterestBean;
import net.selnolin.iyunbeispeed.bean.YunBiInfoDetialBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class YunBiInfoDetailobservable extends BaseObservable {

    static RetrofitService mService;

    public YunBiInfoDetailobservable() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }


    public Observable<List<YunBiInfoDetialBean>> yunbiLog(TokenMap<String, Object> tokenMap) {
        return observeable(mService.yunbiLog(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Backed by interestLog, emitting InterestBean items rather than YunBiInfoDetialBean.
     */
    public Observable<List<InterestBean>> yunbiInterest(TokenMap<String, Object> tokenMap) {
        return observeable(mService.interestLog(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

}
