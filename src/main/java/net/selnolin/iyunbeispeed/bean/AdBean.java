/*
 * Response holder whose only field, ads, is returned as the raw string.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 首页广告
 */
public class AdBean {

    private String ads;

    public String getAds() {
        return ads;
    }
}
