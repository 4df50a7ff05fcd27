/*
 * Adds one callback, which delivers a BalanceBean, to the shared BaseView callbacks.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.BalanceBean;

public interface GetInvoiceView extends BaseView {
    void getSuccess(BalanceBean content);
}
