// Stand-in for the Baidu map SDK's Projection: converts between LatLng and view pixels (Web Mercator, 256 px world at zoom 0, centred on the map status target).
package com.baidu.mapapi.map;

import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Projection {
    static final double TILE = 256;
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double scale() {
        return TILE * Math.pow(2, map.getMapStatus().zoom);
    }

    public Point toScreenLocation(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        return new Point((int) Math.round((worldX(p.longitude) - worldX(c.longitude)) * s + map.width() / 2.0),
                (int) Math.round((worldY(p.latitude) - worldY(c.latitude)) * s + map.height() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        double x = worldX(c.longitude) + (p.x - map.width() / 2.0) / s;
        double y = worldY(c.latitude) + (p.y - map.height() / 2.0) / s;
        double lat = 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(lat, x * 360 - 180);
    }

    /** Pixels that the given meters cover at the given latitude. */
    float pixels(double meters, double lat) {
        return (float) (meters * scale() / (2 * Math.PI * 6378137 * Math.cos(Math.toRadians(lat))));
    }

    /** The path on screen through the given points, in their order. */
    Path path(List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        return path;
    }
}
