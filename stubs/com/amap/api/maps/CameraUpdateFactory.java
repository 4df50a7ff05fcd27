// Stand-in for the Amap CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom);
    }

    // Centres on the bounds; the zoom stays (no screen size to fit to). Empty bounds keep the camera.
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds.southwest == null) {
            return new CameraUpdate(null, Float.NaN);
        }
        // The padding is ignored too; Amap fits the bounds inside the view less that many pixels
        // per side.
        return new CameraUpdate(new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), Float.NaN);
    }
}
