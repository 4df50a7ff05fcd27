/*
 * Exposes the changPeopleMsg and getQiNiuToken requests as Observables, passing the caller's
 * TokenMap to RetrofitService and composing RxResultHelper.handleResult() typed to each bean.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.ChangePeopleBean;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class ChangePeople extends BaseObservable {
    /**
     * Static and reassigned by every constructor, so all instances share the latest service from
     * create(), which adds no common headers.
     */
    static RetrofitService mService;

    public ChangePeople() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<ChangePeopleBean> changePeoplemsg(TokenMap<String, Object> map) {
        return observeable(mService.changPeopleMsg(map)).compose(RxResultHelper.<ChangePeopleBean>handleResult());
    }
    public Observable<QiNiuTokenBean> getQiNiuToken(TokenMap<String ,Object>map){
        return observeable(mService.getQiNiuToken(map)).compose(RxResultHelper.<QiNiuTokenBean>handleResult());
    }
}
