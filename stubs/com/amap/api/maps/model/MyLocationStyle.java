// Stand-in for the Amap MyLocationStyle (only used as a field type by the app).
package com.amap.api.maps.model;

public class MyLocationStyle {
}
