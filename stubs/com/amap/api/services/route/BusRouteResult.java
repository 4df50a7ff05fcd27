package com.amap.api.services.route;

// Stand-in for the Amap BusRouteResult (only a listener parameter type in the app).
public class BusRouteResult {
}
