package com.amap.api.services.geocoder;

// Stand-in for the Amap GeocodeResult (only a listener parameter type in the app).
public class GeocodeResult {
}
