/*
 * Loads member log entries as an Observable of MemberLogsBean lists: memberlogs sends the tokenMap
 * to the service's memberLog call, wraps it with the inherited observeable() and composes
 * RxResultHelper.handleResult() to emit the list itself.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.MemberLogsBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class WaterBalance extends BaseObservable {
    /**
     * Static, so the newest instance's service is used by all instances.
     */
    static RetrofitService mService;

    public WaterBalance() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<List<MemberLogsBean>> memberlogs(TokenMap<String, Object> tokenMap) {
        return observeable(mService.memberLog(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

}
