package com.amap.api.maps.model;

// Stand-in for the Amap MyLocationStyle (only used as a field type by the app).
public class MyLocationStyle {
}
