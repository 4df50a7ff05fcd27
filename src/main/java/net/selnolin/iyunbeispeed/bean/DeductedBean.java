/*
 * Wraps one int named deducted, read and written through its getter and setter. It is 0 until set.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：骑手是否可以抢单
 */

public class DeductedBean {

    private int deducted;

    public int getDeducted() {
        return deducted;
    }

    public void setDeducted(int deducted) {
        this.deducted = deducted;
    }
}
