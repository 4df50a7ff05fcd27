/*
 * Offers two account calls, a balance query and an invoice submission, each wrapped by the
 * inherited observeable() and then RxResultHelper.handleResult(). The service lives in a static
 * field that every constructor call sets, so all instances use the most recently created one.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.BalanceBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class MyAccount  extends BaseObservable {
    static RetrofitService mService;

    public MyAccount() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<BalanceBean> getBlanceMoney(TokenMap<String, Object> tokenMap) {
        return observeable(mService.getBlance(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    /**
     * Emits a BalanceBean like getBlanceMoney, though it goes to the invoiceAdd endpoint.
     */
    public Observable<BalanceBean> invoiceAdd(TokenMap<String, Object> tokenMap) {
        return observeable(mService.invoiceAdd(tokenMap))
                .compose(RxResultHelper.handleResult());
    }
}
