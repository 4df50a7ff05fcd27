/*
 * Holds one recharge option: two money amounts kept as strings, as in the sample's 1000.00 and
 * 0.00, plus an int template id.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：余额充值条目
 */

public class BalanceRechangeBean {
    /**
     * pay_money : 1000.00
     * yunbei_compensate_money : 0.00
     * template_id : 1
     */

    private String pay_money;
    private String yunbei_compensate_money;
    /**
     * Defaults to 0 when never set, so a 0 here cannot tell an unset id from a 0 that was sent.
     */
    private int template_id;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getYunbei_compensate_money() {
        return yunbei_compensate_money;
    }

    public void setYunbei_compensate_money(String yunbei_compensate_money) {
        this.yunbei_compensate_money = yunbei_compensate_money;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    @Override
    public String toString() {
        // The money fields print in quotes and template_id prints bare, following their types.
        return "BalanceRechangeBean{" +
                "pay_money='" + pay_money + '\'' +
                ", yunbei_compensate_money='" + yunbei_compensate_money + '\'' +
                ", template_id=" + template_id +
                '}';
    }
}
