/*
 * Exposes the getTrack and pressRider requests as Observables, passing the caller's TokenMap to
 * RetrofitService and composing RxResultHelper.handleResult() typed to each bean.
 */
package net.selnolin.iyunbeispeed.observable;

import io.reactivex.Observable;

import net.selnolin.iyunbeispeed.api.RetrofitService;
import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.MapTrackBean;
import net.selnolin.iyunbeispeed.helper.RxResultHelper;
import net.selnolin.iyunbeispeed.netutils.BaseObservable;
import net.selnolin.iyunbeispeed.netutils.RetrofitServiceManager;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;

public class MapTrack extends BaseObservable {
    /**
     * Static, so every constructor replaces the service shared by all instances; each comes from
     * create(), without common headers.
     */
    static RetrofitService mService;

    public MapTrack() {
        mService = RetrofitServiceManager.getInstance().create(RetrofitService.class);
    }

    public Observable<MapTrackBean> getTrack(TokenMap<String, Object> params) {
        return observeable(mService.getTrack(params)).compose(RxResultHelper.<MapTrackBean>handleResult());
    }

    /**
     * pressOrder sends the service's pressRider request.
     */
    public Observable<EmptyBean> pressOrder(TokenMap<String, Object> params) {
        return observeable(mService.pressRider(params)).compose(RxResultHelper.<EmptyBean>handleResult());
    }
}
