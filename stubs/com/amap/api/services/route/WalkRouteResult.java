package com.amap.api.services.route;

// Stand-in for the Amap WalkRouteResult (only a listener parameter type in the app).
public class WalkRouteResult {
}
