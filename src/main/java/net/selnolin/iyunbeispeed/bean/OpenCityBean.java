/*
 * One open city: its numeric city_id and its display name.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 开通的城市
 */
public class OpenCityBean {

    private int city_id;
    private String city_name;

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
