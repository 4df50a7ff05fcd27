/*
 * Receives a MapTrackBean and a bare pressOrderSuccess confirmation, along with the BaseView
 * callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.MapTrackBean;

public interface MapTrackView extends BaseView {
    void onSuccess(MapTrackBean result);

    void pressOrderSuccess();
}
