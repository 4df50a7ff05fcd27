/*
 * Exposes the address list, add and delete requests as Observables. Each hands its map to the
 * matching RetrofitService call, wraps it with observeable(...) and composes
 * RxResultHelper.handleResult() typed to the expected bean.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.CityBean;
import net.selnolin.iyunbeispeed.bean.CommonlyAddressBean;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class CommondlyAddrs extends BaseObservable {

    /**
     * Static, so constructing another instance replaces the service every instance uses; each
     * comes from create().
     */
    static RetrofitService mService;

    public CommondlyAddrs() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<List<CommonlyAddressBean>> addrdList(TokenMap<String, Object> map) {
        return observeable(mService.addrsList(map)).compose(RxResultHelper.<List<CommonlyAddressBean>>handleResult());
    }

    /**
     * Takes a plain Map rather than a TokenMap, so any map the caller builds is sent as is.
     */
    public Observable<CityBean> addAddresss(Map<String, Object> map) {
        return observeable(mService.addAddress(map)).compose(RxResultHelper.<CityBean>handleResult());
    }

    public Observable<EmptyBean> deletAddres(TokenMap<String, Object> map) {
        return observeable(mService.addrsdelet(map)).compose(RxResultHelper.<EmptyBean>handleResult());
    }
}
