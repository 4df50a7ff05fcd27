/*
 * Account screen contract whose only extra callback delivers the BalanceBean.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.BalanceBean;

public interface  MyAccountView extends BaseView{
    void getBlanceSuccess(BalanceBean content);

}
