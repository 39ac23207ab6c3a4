// Stand-in for the Baidu map SDK's DrivingRouteLine: a drive through its points, each leg as two segments (east-west, then north-south), at 30 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<RouteStep> {
    DrivingRouteLine(List<LatLng> points) {
        // A fixed speed of about 8.33 m/s (30 / 3.6) times the whole drive, where the SDK takes
        // its times from its route service.
        super(new RouteStep(points), 30 / 3.6);
    }
}
