/*
 * Exposes the evaluate, evalutateTag, getQiNiuToken and getCommentRide requests as Observables.
 * Each passes the caller's TokenMap to the matching RetrofitService call, wraps it with
 * observeable(...) and composes RxResultHelper.handleResult() typed to the expected bean, a list
 * for the tags.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.EvaluateTagBean;
import net.selnolin.iyunbeispeed.bean.GetCommentRideBean;
import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class EvaluateOrder extends BaseObservable {
    /**
     * Static, so each new instance replaces the service all instances use; every one comes from
     * create() and carries no common headers.
     */
    static RetrofitService mService;

    public EvaluateOrder() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<EmptyBean> evluateOrder(TokenMap<String, Object> map) {
        return observeable(mService.evaluate(map)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<List<EvaluateTagBean>> evluateTag(TokenMap<String, Object> map) {
        return observeable(mService.evalutateTag(map)).compose(RxResultHelper.<List<EvaluateTagBean>>handleResult());
    }

    /**
     * The same getQiNiuToken request that ChangePeople and MainHome expose.
     */
    public Observable<QiNiuTokenBean> getQiNiuToken(TokenMap<String, Object> map) {
        return observeable(mService.getQiNiuToken(map)).compose(RxResultHelper.<QiNiuTokenBean>handleResult());
    }

    public Observable<GetCommentRideBean> getCommentRide(TokenMap<String, Object> map) {
        return observeable(mService.getCommentRide(map)).compose(RxResultHelper.<GetCommentRideBean>handleResult());
    }
}
