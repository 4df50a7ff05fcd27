/*
 * Price quote: money as a string, distance and the weather, peak and festival values as doubles,
 * plus a coupon flag. The flag's getter is canUserCoupon, not an is- or get- name.
 */
package net.selnolin.iyunbeispeed.bean;

/**
 * 价格与距离
 */
public class MoneyAndDistanceBean {

    private String money;
    private double distance;
    private double weather;
    private double peak;
    private double festival;
    private boolean canUserCoupon;

    public String getMoney() {
        return money;
    }

    public double getDistance() {
        return distance;
    }

    public double getWeather() {
        return weather;
    }

    public double getPeak() {
        return peak;
    }

    public double getFestival() {
        return festival;
    }

    public boolean canUserCoupon() {
        return canUserCoupon;
    }
}
