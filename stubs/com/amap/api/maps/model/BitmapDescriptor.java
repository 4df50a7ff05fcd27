package com.amap.api.maps.model;

// Stand-in for the Amap BitmapDescriptor: holds the resource id or Bitmap it was made from.
public final class BitmapDescriptor {
    private final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
