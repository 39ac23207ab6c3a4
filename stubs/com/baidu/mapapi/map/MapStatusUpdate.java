// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre/zoom, or a box to fit, applied to the current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds == null) {
            LatLng target = status.target != null ? status.target : current.target;
            float zoom = Float.isNaN(status.zoom) ? current.zoom : status.zoom;
            return new MapStatus(target, Math.max(3f, Math.min(21f, zoom)));
        }
        int w = width > 0 ? width : viewWidth;
        int h = height > 0 ? height : viewHeight;
        double dx = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
        double dy = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        double zx = dx > 0 ? Math.log(w / (Projection.TILE * dx)) / Math.log(2) : 21;
        double zy = dy > 0 ? Math.log(h / (Projection.TILE * dy)) / Math.log(2) : 21;
        float zoom = (float) Math.max(3, Math.min(21, Math.min(zx, zy)));
        return new MapStatus(bounds.getCenter(), zoom);
    }
}
