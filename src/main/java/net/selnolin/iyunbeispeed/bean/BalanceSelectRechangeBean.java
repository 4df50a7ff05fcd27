/*
 * Pairs one BalanceRechangeBean with a selected flag. The constructor sets both together, and the
 * setters change each one on its own.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：可以选择的
 */

public class BalanceSelectRechangeBean {

    private boolean isSelect;
    /**
     * Holds the reference passed in, so changes made through the caller's BalanceRechangeBean also
     * show here.
     */
    private BalanceRechangeBean mRechangeBean;

    public BalanceSelectRechangeBean(boolean isSelect, BalanceRechangeBean rechangeBean) {
        this.isSelect = isSelect;
        mRechangeBean = rechangeBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public BalanceRechangeBean getRechangeBean() {
        return mRechangeBean;
    }

    public void setRechangeBean(BalanceRechangeBean rechangeBean) {
        mRechangeBean = rechangeBean;
    }

    @Override
    public String toString() {
        // Nests the wrapped bean's own toString, or prints null if no bean is held.
        return "BalanceSelectRechangeBean{" +
                "isSelect=" + isSelect +
                ", mRechangeBean=" + mRechangeBean +
                '}';
    }
}
