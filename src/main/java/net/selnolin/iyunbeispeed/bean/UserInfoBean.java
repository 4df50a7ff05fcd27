/*
 * Profile data for the personal centre. It is Serializable so it can be written with Java
 * serialization. sex and coupon_num are ints, while birth and cash_money stay strings.
 */
package net.selnolin.iyunbeispeed.bean;

import java.io.Serializable;

/**
 * 个人中心信息
 */
public class UserInfoBean implements Serializable {

    private String head_img;
    private String member_name;
    private String mobile;
    private String birth;
    private int sex;
    private int coupon_num;
    private String cash_money;

    public String getHead_img() {
        return head_img;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirth() {
        return birth;
    }

    public int getSex() {
        return sex;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public String getCash_money() {
        return cash_money;
    }
}
