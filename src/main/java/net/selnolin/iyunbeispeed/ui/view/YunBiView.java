/*
 * Receives a YunBiBean, and a plain double through surplusYunbiInterest.
 */
package net.selnolin.iyunbeispeed.ui.view;

import net.selnolin.iyunbeispeed.bean.YunBiBean;

public interface YunBiView extends BaseView {
    void onProfitMsg(YunBiBean content);

    void surplusYunbiInterest(double content);
}
