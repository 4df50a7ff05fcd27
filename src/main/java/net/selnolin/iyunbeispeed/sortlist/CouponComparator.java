/*
 * Sorts coupons by limit_money from largest to smallest, so 50 comes before 20 and equal amounts
 * compare as 0. Each amount is parsed again on every comparison, so a non-numeric value throws
 * NumberFormatException in the middle of the sort.
 */
package net.selnolin.iyunbeispeed.sortlist;

import java.util.Comparator;

import net.selnolin.iyunbeispeed.bean.CanSelectCouponBean;

/**
 * Description: 根据 金额大小 给当前优惠券进行排序
 */

public class CouponComparator implements Comparator<CanSelectCouponBean> {
    @Override
    public int compare(CanSelectCouponBean o1, CanSelectCouponBean o2) {
        double money1 = Double.parseDouble(o1.getCouponBean().getLimit_money());
        double money2 = Double.parseDouble(o2.getCouponBean().getLimit_money());

        if (money1 > money2) {
            return -1;
        } else if (money1 < money2) {
            return 1;
        }
        return 0;
    }

}
