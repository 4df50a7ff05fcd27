// Stand-in for the Amap AMapLocationClient: each startLocation reports, on the main looper, the
// platform's last known location (GPS, network, passive) with the city of the nearest place of
// the places table (within 100 km; else the city stays empty); without one it reports error code 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER};
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Posts one fix per call and ignores the option, unlike Amap, which keeps reporting every
     * interval until stopped unless once-location is set.
     */
    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (int i = 0; i < PROVIDERS.length && last == null; i++) {
            try {
                last = manager.getLastKnownLocation(PROVIDERS[i]);
            } catch (SecurityException e) {
                // no location permission: same as no fix
            }
        }
        if (last == null) {
            AMapLocation none = new AMapLocation(new Location("lbs"));
            none.errorCode = 12;
            none.errorInfo = "no last known location";
            return none;
        }
        AMapLocation location = new AMapLocation(last);
        List<PoiItem> near = Places.around(new LatLonPoint(last.getLatitude(), last.getLongitude()), 100000);
        if (!near.isEmpty()) {
            location.city = near.get(0).getCityName();
        }
        return location;
    }
}
