// Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay turns into an Overlay; each kind draws itself on the MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class OverlayOptions {
    Overlay newOverlay() {
        return new Overlay(this);
    }

    abstract void draw(Canvas canvas, Projection projection, Paint paint, Context context);
}
