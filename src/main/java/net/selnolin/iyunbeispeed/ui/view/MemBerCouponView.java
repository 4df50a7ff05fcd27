/*
 * Receives the coupon list as MemBerCenterBean items, and a bare confirmation after an exchange.
 */
package net.selnolin.iyunbeispeed.ui.view;

import java.util.List;

import net.selnolin.iyunbeispeed.bean.MemBerCenterBean;

public interface MemBerCouponView extends BaseView {
    void onCouponListSuccess(List<MemBerCenterBean> result);

    void onExChangeSuccess();
}
