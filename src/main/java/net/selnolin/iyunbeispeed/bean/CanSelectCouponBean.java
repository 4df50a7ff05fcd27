/*
 * Wraps one CouponBean with two independent flags, isSelect and canClikc. Nothing here ties the
 * flags together, so a coupon may be selected while canClikc is false.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：可以选择的
 */

public class CanSelectCouponBean {

    private CouponBean mCouponBean;
    private boolean isSelect;
    /**
     * Kept apart from isSelect and read through isCanClikc.
     */
    private boolean canClikc;

    public boolean isCanClikc() {
        return canClikc;
    }

    public void setCanClikc(boolean canClikc) {
        this.canClikc = canClikc;
    }

    /**
     * The two boolean parameters come in the order isSelect, then canClikc, so swapping them still
     * compiles.
     */
    public CanSelectCouponBean(CouponBean couponBean, boolean isSelect, boolean canClikc) {
        mCouponBean = couponBean;
        this.isSelect = isSelect;
        this.canClikc = canClikc;
    }

    public CouponBean getCouponBean() {
        return mCouponBean;
    }

    public void setCouponBean(CouponBean couponBean) {
        mCouponBean = couponBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "CanSelectCouponBean{" +
                "mCouponBean=" + mCouponBean +
                ", isSelect=" + isSelect +
                ", canClikc=" + canClikc +
                '}';
    }

}
