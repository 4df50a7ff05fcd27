/*
 * Adds one callback, which delivers a SendTimeListBean, to the shared BaseView callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.SendTimeListBean;

public interface SendListView extends BaseView {
    void onSuccess(SendTimeListBean sendTimeListBean);
}
