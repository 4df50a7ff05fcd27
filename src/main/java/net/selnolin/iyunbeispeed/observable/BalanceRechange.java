/*
 * Exposes the balancePay, aliPayRechange, wxPayRechange and blanceRechange requests as RxJava
 * Observables. Each method passes the caller's TokenMap straight to the matching RetrofitService
 * call and wraps it with the inherited observeable(...). It then composes
 * RxResultHelper.handleResult() typed to the bean the caller expects. The service comes from
 * create(), so these requests carry no common headers.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.AliPayBean;
import net.selnolin.iyunbeispeed.bean.BalanceRechangeBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.WxPayBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class BalanceRechange extends BaseObservable {
    /**
     * Static, so every new instance replaces the service used by all instances. Each replacement
     * comes from the same create() setup.
     */
    static RetrofitService mService;

    public BalanceRechange() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<EmptyBean> blacnePay(TokenMap<String, Object> map) {
        return observeable(mService.balancePay(map)).compose(RxResultHelper.<EmptyBean>handleResult());
    }

    public Observable<AliPayBean> aliPayRechange(TokenMap<String, Object> map) {
        return observeable(mService.aliPayRechange(map)).compose(RxResultHelper.<AliPayBean>handleResult());
    }

    public Observable<WxPayBean> wxPayRechange(TokenMap<String, Object> map) {
        return observeable(mService.wxPayRechange(map)).compose(RxResultHelper.<WxPayBean>handleResult());
    }

    public Observable<List<BalanceRechangeBean>> blanceRechange(TokenMap<String, Object> map) {
        return observeable(mService.blanceRechange(map)).compose(RxResultHelper.<List<BalanceRechangeBean>>handleResult());
    }

}
