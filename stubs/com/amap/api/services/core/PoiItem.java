// Stand-in for the Amap PoiItem: one row of the places table.
package com.amap.api.services.core;

public class PoiItem {
    final String title;
    final String cityName;
    final String cityCode;
    final String adCode;
    final String adName;
    final String snippet;
    final LatLonPoint point;

    PoiItem(String title, String cityName, String cityCode, String adCode, String adName, String snippet, LatLonPoint point) {
        this.title = title;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.adName = adName;
        this.snippet = snippet;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
