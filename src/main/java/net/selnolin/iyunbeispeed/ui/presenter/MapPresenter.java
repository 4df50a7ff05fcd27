/*
 * Fetches the open-city list, the default city and the city fence list for the map screen, each
 * through one MapandOpencity model and each handed to a MapViewinterface callback. Unlike
 * MainHomePresenter, it filters replies. The default-city call forwards only the first entry and
 * skips the view on a null or empty reply. The fence call skips it only on null.
 */
package net.selnolin.iyunbeispeed.ui.presenter;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.CityFenceBean;
import net.selnolin.iyunbeispeed.bean.OpenCityBean;
import net.selnolin.iyunbeispeed.observable.MapandOpencity;
import net.selnolin.iyunbeispeed.ui.base.BasePresenter;
import net.selnolin.iyunbeispeed.ui.base.MvpBaseObserver;
import net.selnolin.iyunbeispeed.ui.utils.TokenMap;
import net.selnolin.iyunbeispeed.ui.view.MapViewinterface;

public class MapPresenter extends BasePresenter<MapViewinterface> {
    /**
     * Built with no arguments, whereas MainHomePresenter's model receives the API map.
     */
    private MapandOpencity mMapandOpencity = new MapandOpencity();

    /**
     * instanceof is false for null, so this returns false whenever getView() yields null. For a
     * non-null view it reflects that view's runtime type.
     */
    public boolean isCurView() {
        return getView() instanceof MapViewinterface;
    }
//    开通的城市列表
    public void openCity(TokenMap<String, Object> map) {
        // The open-city list is forwarded unfiltered, including null or empty replies.
        mMapandOpencity.getOpenCity(map)
                .subscribe(new MvpBaseObserver<List<OpenCityBean>>() {
                    @Override
                    public void onSuccess(List<OpenCityBean> openCityBeanList) {
                        getView().onSuccessOpenCity(openCityBeanList);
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

    public void getDefaultCity(TokenMap<String, Object> map) {
        mMapandOpencity.getDefaultCity(map)
                .subscribe(new MvpBaseObserver<List<OpenCityBean>>() {
                    @Override
                    public void onSuccess(List<OpenCityBean> openCityBeanList) {
                        // A null or empty list calls nothing on the view, so the view keeps
                        // whatever default it had. For a list of 3 cities, only index 0 is passed.
                        if (openCityBeanList != null && openCityBeanList.size() > 0){
                            getView().onSuccessDefaultCity(openCityBeanList.get(0));
                        }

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

//    城市围栏:
    public void cityFence(TokenMap<String, Object> map) {
        mMapandOpencity.getCityFenc(map)
                .subscribe(new MvpBaseObserver<List<CityFenceBean>>() {
                    @Override
                    public void onSuccess(List<CityFenceBean> cityFenceBeanList) {
                        // Only null is filtered out; an empty list is still forwarded to
                        // onSuccessFence.
                        if (cityFenceBeanList != null){
                            getView().onSuccessFence(cityFenceBeanList);
                        }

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
