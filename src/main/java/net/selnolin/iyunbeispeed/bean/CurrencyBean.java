/*
 * Login or register result: the token, member and site ids as strings, and is_first_login as an
 * int flag that reads 0 when never set.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 登录/注册返回
 */
public class CurrencyBean {

    private String token;
    private String member_id;
    private String site_id;
    private int is_first_login;

    public String getToken() {
        return token;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getSite_id() {
        return site_id;
    }

    public int getIs_first_login() {
        return is_first_login;
    }
}
