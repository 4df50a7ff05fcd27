/*
 * Holds a balance reply with getters, setters and a toString. The field names match the snake_case
 * keys in the sample above.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 说明：余额
 */

public class BalanceBean {
    /**
     * cash_money : 1271652.05
     * allow_credit : 0
     */

    private String cash_money;
    /**
     * An int, unlike the string cash_money, so an unset value reads as 0.
     */
    private int allow_credit;

    public String getCash_money() {
        return cash_money;
    }

    public void setCash_money(String cash_money) {
        this.cash_money = cash_money;
    }

    public int getAllow_credit() {
        return allow_credit;
    }

    public void setAllow_credit(int allow_credit) {
        this.allow_credit = allow_credit;
    }

    @Override
    public String toString() {
        return "BalanceBean{" +
                "cash_money='" + cash_money + '\'' +
                ", allow_credit=" + allow_credit +
                '}';
    }
}
