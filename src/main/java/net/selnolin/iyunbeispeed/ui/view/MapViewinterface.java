/*
 * Map screen contract: it receives the list of open cities, a list of CityFenceBean fences, and a
 * single default OpenCityBean, along with the BaseView callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.CityFenceBean;
import net.selnolin.iyunbeispeed.bean.OpenCityBean;

public interface MapViewinterface extends BaseView {
    void onSuccessOpenCity(List<OpenCityBean> openCityBeen);

    void onSuccessFence(List<CityFenceBean> cityFenceBeens);

    void onSuccessDefaultCity(OpenCityBean content);
}
