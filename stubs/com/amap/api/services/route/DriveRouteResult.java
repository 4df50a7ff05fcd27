// Stand-in for the Amap DriveRouteResult (only a listener parameter type in the app).
package com.amap.api.services.route;

public class DriveRouteResult {
}
