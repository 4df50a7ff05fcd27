/*
 * Holds four independent int time values for one delivery (create, receive, shipping and ok), each
 * with a plain getter and setter. Nothing orders or checks them against each other, and any value
 * that is never set reads as 0.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * ================================================
 * Describe: 快递时间列表
 */

public class SendTimeListBean {
    private int create_time;
    private int receive_time;
    private int shipping_time;
    private int ok_time;

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(int receive_time) {
        this.receive_time = receive_time;
    }

    public int getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(int shipping_time) {
        this.shipping_time = shipping_time;
    }

    public int getOk_time() {
        return ok_time;
    }

    public void setOk_time(int ok_time) {
        this.ok_time = ok_time;
    }
}
