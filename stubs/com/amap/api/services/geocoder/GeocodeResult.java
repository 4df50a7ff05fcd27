// Stand-in for the Amap GeocodeResult (only a listener parameter type in the app).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
