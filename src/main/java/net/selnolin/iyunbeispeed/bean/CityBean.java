/*
 * Holds the addr_id string returned after an address is saved.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 保存常用地址的返回
 */
public class CityBean {

    private String addr_id;

    public String getAddr_id() {
        return addr_id;
    }
}
