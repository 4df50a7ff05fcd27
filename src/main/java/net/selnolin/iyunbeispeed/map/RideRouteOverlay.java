/*
 * Marks a ride route on an AMap with a start icon and an end icon, and can move the camera so both
 * points fit on screen. The constructor converts the service-side LatLonPoint values into map
 * LatLng positions once. addToMap places the two markers and keeps them in mMarkers, and
 * zoomToSpan frames the bounds of the same two points.
 */
package net.selnolin.iyunbeispeed.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;

import net.selnolin.iyunbeispeed.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线: 在地图上标出起点和终点, 并把镜头移到两点之间
 */
public class RideRouteOverlay {

    private AMap mAMap;
    private LatLng mStart;
    private LatLng mEnd;
    private List<Marker> mMarkers = new ArrayList<>();

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        mStart = new LatLng(start.getLatitude(), start.getLongitude());
        mEnd = new LatLng(end.getLatitude(), end.getLongitude());
    }

    public void addToMap() {
        // Each call adds a new pair of markers, so calling it twice shows two sets.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ji_map))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_shou_map))));
    }

    public void removeFromMap() {
        mMarkers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds bounds = LatLngBounds.builder().include(mStart).include(mEnd).build();
        // The 50 is padding in pixels kept around the two points.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
