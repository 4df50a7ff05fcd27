// Stand-in for the Amap AMapLocation: a platform Location plus the city and an error code (0 = ok).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city = "";
    int errorCode;
    String errorInfo = "success";

    AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
