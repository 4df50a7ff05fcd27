package net.selnolin.iyunbeispeed.bean;

public class UnfiniishNum {
    /**
     * Reads 0 when never set, the same as a real zero.
     */
    private int unfinish;

    public int getUnfinish() {
        return unfinish;
    }

    public void setUnfinish(int unfinish) {
        this.unfinish = unfinish;
    }
}
