/*
 * One fence vertex, given as longitude and latitude doubles; both are 0.0 if never assigned.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 城市地理围栏的一个顶点
 */
public class CityFenceBean {

    private double lng;
    private double lat;

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

}
