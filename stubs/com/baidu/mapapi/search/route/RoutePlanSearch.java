// Stand-in for the Baidu map SDK's RoutePlanSearch: plans walking and driving routes from the nodes' coordinates alone (no road data) and reports them on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        List<LatLng> points = locations(option.from, null, option.to);
        final WalkingRouteResult result = new WalkingRouteResult(
                points == null ? null : Collections.singletonList(new WalkingRouteLine(points)));
        handler.post(() -> {
            if (listener != null) listener.onGetWalkingRouteResult(result);
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<LatLng> nodes = locations(option.from, option.passBy, option.to);
        List<LatLng> points = null;
        if (nodes != null) {
            points = new ArrayList<>();
            points.add(nodes.get(0));
            // For nodes (1,2) then (3,4) the loop adds the corner (1,4) and then (3,4), so every
            // leg is two straight segments and no road data is read, unlike the Baidu SDK, whose
            // driving search plans on real roads.
            for (int i = 1; i < nodes.size(); i++) {
                LatLng a = nodes.get(i - 1), b = nodes.get(i);
                points.add(new LatLng(a.latitude, b.longitude));
                points.add(b);
            }
        }
        final DrivingRouteResult result = new DrivingRouteResult(
                points == null ? null : Collections.singletonList(new DrivingRouteLine(points)));
        handler.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    /** from, pass-by and to as coordinates, or null when a node has none. */
    private static List<LatLng> locations(PlanNode from, List<PlanNode> passBy, PlanNode to) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(from);
        if (passBy != null) nodes.addAll(passBy);
        nodes.add(to);
        List<LatLng> points = new ArrayList<>();
        for (PlanNode node : nodes) {
            if (node == null || node.getLocation() == null) return null;
            points.add(node.getLocation());
        }
        return points;
    }

    public void destroy() {
        listener = null;
    }
}
