// Stand-in for the Amap BitmapDescriptor: holds the resource id or Bitmap it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
