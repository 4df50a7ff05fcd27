// Stand-in for the Amap WalkRouteResult (only a listener parameter type in the app).
package com.amap.api.services.route;

/**
 * Empty here; Amap's WalkRouteResult carries the walk paths through getPaths().
 */
public class WalkRouteResult {
}
