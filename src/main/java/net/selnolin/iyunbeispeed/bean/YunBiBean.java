/*
 * Account summary with two int values, member_id and yb_total, and four amount or rate values held
 * as strings, each with a plain getter and setter.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 云币
 */
public class YunBiBean {
    private int member_id;//用户id,
    /**
     * yb_total is an int, so it holds whole amounts only; a fractional part cannot be stored here.
     */
    private int yb_total;//云币总量,
    /**
     * These four values are strings, so they keep whatever formatting they arrive with. Parse them
     * before comparing or adding, and expect null until they are set.
     */
    private String total_income; // 总收益
    private String interest; // 利息
    private String rate; // 利率
    private String yestday_interest; // 昨日利息

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getYb_total() {
        return yb_total;
    }

    public void setYb_total(int yb_total) {
        this.yb_total = yb_total;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getYestday_interest() {
        return yestday_interest;
    }

    public void setYestday_interest(String yestday_interest) {
        this.yestday_interest = yestday_interest;
    }

    /**
     * Prints all six fields, quoting the string ones.
     */
    @Override
    public String toString() {
        return "YunBiBean{" +
                "member_id=" + member_id +
                ", yb_total=" + yb_total +
                ", total_income='" + total_income + '\'' +
                ", interest='" + interest + '\'' +
                ", rate='" + rate + '\'' +
                ", yestday_interest='" + yestday_interest + '\'' +
                '}';
    }
}
