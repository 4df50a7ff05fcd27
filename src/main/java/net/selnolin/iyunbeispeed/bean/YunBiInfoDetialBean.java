/*
 * One row of the YunBi detail list: month and note text, a long create_time, and num and total
 * kept as strings. InterestBean reuses these fields by extending this class.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 云币明细
 */
public class YunBiInfoDetialBean {

    private String month;
    private String note;
    private long create_time;
    private String num;
    private String total;

    public String getMonth() {
        return month;
    }

    public String getNote() {
        return note;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getNum() {
        return num;
    }

    public String getTotal() {
        return total;
    }
}
