/*
 * Wraps the sendTimeList service call so callers get a SendTimeListBean Observable, passing the
 * call through the inherited observeable() and then RxResultHelper.handleResult(). The service is
 * created from the RetrofitServiceManager singleton in the constructor.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.SendTimeListBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class SendList  extends BaseObservable {

    /**
     * Static and shared; each new instance overwrites it with a fresh service.
     */
    static RetrofitService mService;

    public SendList() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    /**
     * Backed by sendTimeList, and it emits one SendTimeListBean, not a list, after handleResult().
     */
    public Observable<SendTimeListBean> sendTimeList(TokenMap<String, Object> tokenMap) {
        return observeable(mService.sendTimeList(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

}
