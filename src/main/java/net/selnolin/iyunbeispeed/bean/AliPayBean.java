/*
 * Holds the order string from the server in ret, which getRet returns untouched.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 支付宝下单结果 (签好的订单串)
 */
public class AliPayBean {

    private String ret;

    public String getRet() {
        return ret;
    }
}
