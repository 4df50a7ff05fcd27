// Stand-in for the Amap RidePath: distance in metres, duration in seconds.
package com.amap.api.services.route;

public class RidePath {
    private final float distance;
    private final long duration;

    RidePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
