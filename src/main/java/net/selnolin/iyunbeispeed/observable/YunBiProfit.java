/*
 * Supplies a YunBiBean from the yunbiProfit call and a Double from the getinterest call, each by
 * wrapping the service call with the inherited observeable() and composing
 * RxResultHelper.handleResult(). The service lives in a static field that every constructor call
 * replaces.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.YunBiBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class YunBiProfit extends BaseObservable {

    static RetrofitService mService;

    public YunBiProfit() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<YunBiBean> getYunBiProfit(TokenMap<String, Object> tokenMap) {
        return observeable(mService.yunbiProfit(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Backed by getinterest; the composed transformer yields a boxed Double, so subscribers get an
     * object rather than a primitive.
     */
    public Observable<Double> getVIpinterest(TokenMap<String, Object> tokenMap) {
        return observeable(mService.getinterest(tokenMap))
                .compose(RxResultHelper.handleResult());
    }
}
