// Stand-in for the Baidu map SDK's RouteLine: a route through given points; distance (m) is summed great-circle length, duration (s) that length at a given speed.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final List<T> steps;
    private final int distance;
    private final int duration;

    protected RouteLine(T step, double metersPerSecond) {
        steps = new ArrayList<>(Collections.singletonList(step));
        double meters = 0;
        List<LatLng> points = step.getWayPoints();
        for (int i = 1; i < points.size(); i++) {
            meters += distance(points.get(i - 1), points.get(i));
        }
        distance = (int) Math.round(meters);
        duration = (int) Math.round(meters / metersPerSecond);
    }

    /** Great-circle distance in meters (haversine, earth radius 6371 km). */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
