/*
 * Receives a DeductedBean when loading, and a bare confirmation after setting it.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.DeductedBean;

public interface DeductingView extends BaseView {
    void onSuccessDeducte(DeductedBean bean);

    void onSuccessSetDeducte();
}
