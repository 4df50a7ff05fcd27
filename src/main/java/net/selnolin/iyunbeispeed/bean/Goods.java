/*
 * Holds a goods name and a selected flag, both set by the constructor. It is Serializable and has
 * only a String and a boolean as fields, so an instance passes through Java serialization whole.
 */
package net.selnolin.iyunbeispeed.bean;

import java.io.Serializable;

/**
 * 说明：商品
 */
public class Goods implements Serializable {

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 是否选中
     */
    private boolean isSelect;

    public Goods(String goodName, boolean isSelect) {
        this.goodName = goodName;
        this.isSelect = isSelect;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
