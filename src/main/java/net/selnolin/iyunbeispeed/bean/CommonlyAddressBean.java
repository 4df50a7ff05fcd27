/*
 * Read-only view of one saved address: contact name and mobile, the free-text addr, map_addr,
 * coordinates and city id. Latitude and longitude are kept as strings, so callers must parse them
 * before any map maths.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 服务器上的常用(发货)地址
 */
public class CommonlyAddressBean {

    private int addr_id;
    private String name;
    private String mobile;
    private String addr;
    private String map_addr;
    private String lat;
    private String lng;
    private int city_id;

    public int getAddr_id() {
        return addr_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public String getMap_addr() {
        return map_addr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getCity_id() {
        return city_id;
    }
}
