/*
 * Fetches the member coupon list as an Observable of MemBerCenterBean items. The constructor
 * creates the service from the RetrofitServiceManager singleton, and memberCoupon wraps its call
 * with observeable() before handleResult() yields the emitted list.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.MemBerCenterBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class MemBerCouponList extends BaseObservable {

    /**
     * Shared by all instances, so the latest constructor call decides which service is used.
     */
    static RetrofitService mService;

    public MemBerCouponList() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<List<MemBerCenterBean>> memberCoupon(TokenMap<String, Object> tokenMap) {

        return observeable(mService.memberCoupon(tokenMap))
                .compose(RxResultHelper.handleResult());
    }
}
