/*
 * Exposes the deducting query and the setDeducting update as Observables, passing the caller's
 * TokenMap to RetrofitService and composing RxResultHelper.handleResult() typed to each bean.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.DeductedBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class DeductingFee extends BaseObservable {
    /**
     * Static and reassigned by every constructor, so all instances share the latest service built
     * by create(), without common headers.
     */
    static RetrofitService mService;

    public DeductingFee() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<DeductedBean> deducting(TokenMap<String, Object> map) {
        return observeable(mService.deducting(map)).compose(RxResultHelper.<DeductedBean>handleResult());
    }
    public Observable<EmptyBean> setDeducting(TokenMap<String, Object> map) {
        return observeable(mService.setDeducting(map)).compose(RxResultHelper.<EmptyBean>handleResult());
    }
}
