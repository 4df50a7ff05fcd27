/*
 * Receives confirmation of a change request and a QiNiuTokenBean, along with the shared BaseView
 * callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.QiNiuTokenBean;

public interface ChangePeopleView extends BaseView {
    void onSuccessChangPeople();

    void onSuccessQiNiuToken(QiNiuTokenBean content);
}
