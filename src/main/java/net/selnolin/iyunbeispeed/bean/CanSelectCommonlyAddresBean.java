/*
 * Pairs one CommonlyAddressBean with a selected flag. The constructor sets both together, and the
 * setters change them separately.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：可以选择的
 */

public class CanSelectCommonlyAddresBean {

    /**
     * Holds the reference passed in. The class does not override toString, so logging this wrapper
     * prints only the default class name and hash.
     */
    private CommonlyAddressBean mCommonlyAddressBean;
    private boolean isSelect;

    public CanSelectCommonlyAddresBean(CommonlyAddressBean commonlyAddressBean, boolean isSelect) {
        mCommonlyAddressBean = commonlyAddressBean;
        this.isSelect = isSelect;
    }

    public CommonlyAddressBean getCommonlyAddressBean() {
        return mCommonlyAddressBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setCommonlyAddressBean(CommonlyAddressBean commonlyAddressBean) {
        mCommonlyAddressBean = commonlyAddressBean;
    }
}
