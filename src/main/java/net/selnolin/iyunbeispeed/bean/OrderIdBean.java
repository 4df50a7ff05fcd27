/*
 * Pairs a list of Integer order ids with an int check_addr. The list stays null until set, and the
 * getter hands back the stored reference.
 */
package net.selnolin.iyunbeispeed.bean;

import java.util.List;

/**
 * ================================================
 * Describe: 传递多重下单 返回的order_id
 */

public class OrderIdBean {
    private List<Integer> order_id;
    private int check_addr;

    public List<Integer> getOrder_id() {
        return order_id;
    }

    public void setOrder_id(List<Integer> order_id) {
        this.order_id = order_id;
    }

    public int getCheck_addr() {
        return check_addr;
    }

    public void setCheck_addr(int check_addr) {
        this.check_addr = check_addr;
    }

    /**
     * Only order_id is printed; check_addr is left out.
     */
    @Override
    public String toString() {
        return "OrderIdBean{" +
                "order_id=" + order_id +
                '}';
    }
}
