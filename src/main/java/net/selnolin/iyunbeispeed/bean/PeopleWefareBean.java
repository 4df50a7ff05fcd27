/*
 * Welcome coupon offer: send_num copies of one coupon, with its name, type, discount and
 * limit_money. Unlike MemBerCenterBean, start_time and end_time are strings here, so the two
 * classes need conversion before they can share date handling.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 新人福利券
 */
public class PeopleWefareBean {

    private int send_num;
    private String start_time;
    private String end_time;
    private String coupon_name;
    private int coupon_type;
    private String discount;
    private String limit_money;

    public int getSend_num() {
        return send_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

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
}
