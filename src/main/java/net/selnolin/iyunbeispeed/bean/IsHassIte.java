/*
 * Holds one int, is_has, which reads 0 until the setter is called.
 */
package net.selnolin.iyunbeispeed.bean;

public class IsHassIte {
    /**
     * is_has : 0
     */

    private int is_has;

    public int getIs_has() {
        return is_has;
    }

    public void setIs_has(int is_has) {
        this.is_has = is_has;
    }
}
