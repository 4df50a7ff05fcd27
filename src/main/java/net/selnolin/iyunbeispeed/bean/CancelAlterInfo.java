/*
 * Carries a cancel alert text and a refund type. refund_type is a String even though the sample
 * lists codes 1, 2 and 3, so it must be compared as text, for example "1".equals(type).
 */
package net.selnolin.iyunbeispeed.bean;

public class CancelAlterInfo {
    /**
     * alertstr : 取消提醒内容
     * refund_type : 结果类型：1-全额退款 2-余额退款 3-半额退款
     */

    private String alertstr;
    private String refund_type;

    public String getAlertstr() {
        return alertstr;
    }

    public void setAlertstr(String alertstr) {
        this.alertstr = alertstr;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }
}
