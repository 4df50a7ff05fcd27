/*
 * One balance ledger row: an int log_type, a long create_time, and the amount kept as a string
 * rather than a number.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 余额流水
 */
public class MemberLogsBean {

    private int log_type;
    private long create_time;
    private String amount;

    public int getLog_type() {
        return log_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }
}
