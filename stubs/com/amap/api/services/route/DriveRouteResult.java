package com.amap.api.services.route;

// Stand-in for the Amap DriveRouteResult (only a listener parameter type in the app).
public class DriveRouteResult {
}
