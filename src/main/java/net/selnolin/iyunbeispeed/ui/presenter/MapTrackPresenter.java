/*
 * Polls the position shown on the tracking map, and sends a one-off urge request for an order.
 * mapTrack does not fetch just once. It registers a TickListener keyed "gettrack" on the shared
 * RobotTimer, and each onTick issues a getTrack request and forwards the MapTrackBean or the error
 * text to the view. pressRider is a single request whose success carries no data.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import net.selnolin.iyunbeispeed.bean.EmptyBean;
import net.selnolin.iyunbeispeed.bean.MapTrackBean;
import net.selnolin.iyunbeispeed.observable.MapTrack;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MapTrackView;
import net.selnolin.iyunbeispeed.utils.RobotTimer;
import net.selnolin.iyunbeispeed.utils.TickListener;

public class MapTrackPresenter extends BasePresenter<MapTrackView> {
    private MapTrack mMapTrack = new MapTrack();

    //    小哥位置
    public void mapTrack(final TokenMap<String, Object> tokenMap) {
        // The captured tokenMap is the caller's own object, so changes the caller makes to it
        // later show up in later polls. Each tick starts a new subscription without waiting for
        // the previous one, so replies can overlap and arrive out of order.
        RobotTimer.getInstance().registerTickListener("gettrack",new TickListener(300,true) {
            @Override
            public void onTick() {
                mMapTrack.getTrack(tokenMap)
                        .subscribe(new MvpBaseObserver<MapTrackBean>() {
                            @Override
                            public void onSuccess(MapTrackBean mapTrackBean) {
                                // getView() is read on each reply, so whichever view is attached
                                // when the reply arrives receives the update.
                                getView().onSuccess(mapTrackBean);
                            }

                            @Override
                            public void onErrod(String message) {
                                getView().onMsgError(message);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        });

    }

    //    催单
    public void pressRider(TokenMap<String, Object> map) {
        // Independent of the polling: it sends one request and reports success through
        // pressOrderSuccess without data.
        mMapTrack.pressOrder(map)
                .subscribe(new MvpBaseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean baseBean) {
                        getView().pressOrderSuccess();
                    }

                    @Override
                    public void onErrod(String message) {
                        getView().onMsgError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
