/*
 * Result of the pending check: an int check_comment flag and the order_id it refers to.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 待评价/未支付订单检查
 */
public class ToEvaluate {

    private int check_comment;
    private int order_id;

    public int getCheck_comment() {
        return check_comment;
    }

    public int getOrder_id() {
        return order_id;
    }
}
