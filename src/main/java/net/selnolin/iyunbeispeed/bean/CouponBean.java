/*
 * Coupon offered at checkout. member_coupon_id identifies this member's copy and coupon_id the
 * coupon itself. discount and limit_money are strings, and limit_money is the only field with a
 * setter, so callers can overwrite it after reading.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 下单时可用的优惠券
 */
public class CouponBean {

    private int member_coupon_id;
    private int coupon_id;
    private int coupon_type;
    private String discount;
    private String limit_money;

    public int getMember_coupon_id() {
        return member_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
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

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }
}
