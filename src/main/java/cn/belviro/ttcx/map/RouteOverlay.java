/*
 * Turns a RouteLine into one blue polyline on a BaiduMap and can fit the map to it. setData only
 * stores the line, and addToMap rebuilds the points list from the steps and draws it. Both
 * zoomToSpan forms fit whatever addToMap last collected, so call addToMap before zooming.
 */
package cn.belviro.ttcx.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route line (walking or driving) on a BaiduMap as a polyline and zooms the map to it.
 */
public class RouteOverlay {

    private final BaiduMap baiduMap;
    private RouteLine routeLine;
    private Overlay overlay;
    private final List<LatLng> points = new ArrayList<>();

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(RouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        // Removing first keeps at most one polyline from this object on the map.
        removeFromMap();
        points.clear();
        if (routeLine == null || routeLine.getAllStep() == null) return;
        // getAllStep is used untyped, so each step is cast to RouteStep; steps without waypoints
        // are skipped. Example: steps of 3, null and 4 waypoints give 7 points.
        for (Object step : routeLine.getAllStep()) {
            List<LatLng> wayPoints = ((RouteStep) step).getWayPoints();
            if (wayPoints != null) points.addAll(wayPoints);
        }
        // A polyline needs at least two points; with one point nothing is drawn, but the point
        // stays for zooming.
        if (points.size() < 2) return;
        overlay = baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xFF3A8EE6));
    }

    public void removeFromMap() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    /**
     * Fits the route into the whole map view.
     */
    public void zoomToSpan() {
        if (points.isEmpty()) return;
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds()));
    }

    /**
     * Fits the route into a width x height area of the map view.
     */
    public void zoomToSpan(int width, int height) {
        if (points.isEmpty()) return;
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds(), width, height));
    }

    private LatLngBounds bounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
