// Stand-in for the Baidu map SDK's MarkerOptions: position and icon of a Marker, drawn with the icon's bottom centre on the position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { none, drop, grow, jump }

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * The type is ignored in this stub, so markers appear at once; the Baidu SDK plays the chosen
     * drop, grow or jump animation when the marker is added.
     */
    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(this);
    }

    /** Where the icon is drawn, in view pixels. */
    Rect area(Projection projection, Context context) {
        Point p = projection.toScreenLocation(position);
        Bitmap b = icon == null ? null : icon.bitmap(context);
        int w = b == null ? 24 : b.getWidth();
        int h = b == null ? 24 : b.getHeight();
        return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint, Context context) {
        if (position == null) return;
        Rect r = area(projection, context);
        Bitmap b = icon == null ? null : icon.bitmap(context);
        if (b != null) {
            canvas.drawBitmap(b, r.left, r.top, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
        }
    }
}
