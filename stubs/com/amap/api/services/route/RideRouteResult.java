// Stand-in for the Amap RideRouteResult: start, target and one path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class RideRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<RidePath> paths;

    RideRouteResult(LatLonPoint startPos, LatLonPoint targetPos, RidePath path) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = Collections.singletonList(path);
    }

    public List<RidePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
