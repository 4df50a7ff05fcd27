/*
 * Pairs one EvaluateTagBean with a selected flag, using the spelling isSclect for the field, the
 * getter and the setter.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：选中的评价标签
 */

public class EvaluateSelectBean {

    /**
     * The getter is isSclect and the setter is setSclect, so code that looks these up by the usual
     * isSelect names will not find them.
     */
    private boolean isSclect;
    private EvaluateTagBean mEvaluateTagBean;

    public EvaluateSelectBean(boolean isSclect, EvaluateTagBean evaluateTagBean) {
        this.isSclect = isSclect;
        mEvaluateTagBean = evaluateTagBean;
    }

    public boolean isSclect() {
        return isSclect;
    }

    public void setSclect(boolean sclect) {
        isSclect = sclect;
    }

    public EvaluateTagBean getEvaluateTagBean() {
        return mEvaluateTagBean;
    }

    public void setEvaluateTagBean(EvaluateTagBean evaluateTagBean) {
        mEvaluateTagBean = evaluateTagBean;
    }

    @Override
    public String toString() {
        return "EvaluateSelectBean{" +
                "isSclect=" + isSclect +
                ", mEvaluateTagBean=" + mEvaluateTagBean +
                '}';
    }
}
