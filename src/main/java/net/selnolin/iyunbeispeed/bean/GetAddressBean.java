/*
 * Holds one address record of seven fields, with getters and setters and no toString. Every field
 * is a string except city_id.
 */
package net.selnolin.iyunbeispeed.bean;

public class GetAddressBean {

    private String s_addr;
    /**
     * An int, so an unset city reads as 0.
     */
    private int city_id;
    /**
     * Longitude and latitude are strings, so they must be parsed, for example with
     * Double.parseDouble, before any arithmetic. Parsing fails on null or on non-numeric text.
     */
    private String lng;
    private String lat;
    private String s_map_addr;
    private String s_name;
    private String mobile;

    public String getS_addr() {
        return s_addr;
    }

    public void setS_addr(String s_addr) {
        this.s_addr = s_addr;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getS_map_addr() {
        return s_map_addr;
    }

    public void setS_map_addr(String s_map_addr) {
        this.s_map_addr = s_map_addr;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
