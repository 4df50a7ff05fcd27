package com.amap.api.location;

// Stand-in for the Amap AMapLocationListener.
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
