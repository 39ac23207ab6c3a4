// Stand-in for the Baidu map SDK's WalkingRouteLine: a straight walk between two points at 1.2 m/s.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<RouteStep> {
    WalkingRouteLine(List<LatLng> points) {
        super(new RouteStep(points), 1.2);
    }
}
