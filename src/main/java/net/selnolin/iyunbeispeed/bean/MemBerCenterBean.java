/*
 * One coupon the member holds: name, int type, discount and limit_money strings, and a validity
 * window given by the start_time and end_time longs. This class does not fix the unit of the two
 * times.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 会员的优惠券
 */
public class MemBerCenterBean {

    private String coupon_name;
    private int coupon_type;
    private String discount;
    private String limit_money;
    private long start_time;
    private long end_time;

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
