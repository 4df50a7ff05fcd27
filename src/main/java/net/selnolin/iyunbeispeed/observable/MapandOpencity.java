/*
 * Turns three city-related RetrofitService calls into Observables of open cities, the default city
 * and city fence entries. Each method passes its service call to the inherited observeable() and
 * then composes RxResultHelper.handleResult(), so subscribers receive the declared list type
 * directly.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import java.util.List;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.CityFenceBean;
import net.selnolin.iyunbeispeed.bean.OpenCityBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class MapandOpencity extends BaseObservable {
    /**
     * Static, so every instance shares one service, and each constructor call replaces it with a
     * newly created one.
     */
    static RetrofitService mService;

    public MapandOpencity() {

        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<List<OpenCityBean>> getOpenCity(TokenMap<String, Object> tokenMap) {

        return observeable(mService.openCityList(tokenMap))
                .compose(RxResultHelper.handleResult());
    }


    /**
     * Emits the same OpenCityBean list type as getOpenCity but calls the getDefaultCity endpoint.
     */
    public Observable<List<OpenCityBean>> getDefaultCity(TokenMap<String, Object> tokenMap) {

        return observeable(mService.getDefaultCity(tokenMap))
                .compose(RxResultHelper.handleResult());
    }

    public Observable<List<CityFenceBean>> getCityFenc(TokenMap<String, Object> tokenMap) {

        return observeable(mService.cityFence(tokenMap))
                .compose(RxResultHelper.handleResult());
    }
}
