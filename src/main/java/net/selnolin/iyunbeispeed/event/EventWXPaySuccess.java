/*
 * Holds a WeChat payment result to be passed on as an event: the amount as text, whether it
 * belongs to an order, and optionally the order id.
 */
package net.selnolin.iyunbeispeed.event;

public class EventWXPaySuccess {
    private String money;
    private boolean isOrder;
    private String orderid;

    public EventWXPaySuccess(String money, boolean isOrder, String orderid) {
        this.money = money;
        this.isOrder = isOrder;
        this.orderid = orderid;
    }

    /**
     * With this constructor orderid stays null until setOrderid is called.
     */
    public EventWXPaySuccess(String money, boolean isOrder) {
        this.money = money;
        this.isOrder = isOrder;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
