/*
 * Exposes one call, turnOutInterest, as an Observable of EmptyBean, built by wrapping the service
 * call with the inherited observeable() and then RxResultHelper.handleResult().
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class TurnOut extends BaseObservable {
    /**
     * Static: shared across instances and reassigned by every constructor call.
     */
    static RetrofitService mService;

    public TurnOut() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<EmptyBean> turnOutInterest(TokenMap<String, Object> tokenMap) {
        return observeable(mService.turnOutInterest(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

}
