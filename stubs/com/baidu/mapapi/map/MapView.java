// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that draws its BaiduMap's overlays and location dot on a flat background (no tiles), pans on drag and reports taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    /** The stand-in draws no custom map style. */
    public static void setCustomMapStylePath(String path) {
    }

    public static void setMapCustomEnable(boolean enable) {
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored in this stub, which draws no zoom buttons; the Baidu MapView shows or hides its zoom
     * controls here.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Ignored in this stub, which draws no logo; the Baidu MapView moves its logo to the given
     * corner.
     */
    public void setLogoPosition(LogoPosition position) {
    }

    /** The stand-in draws no scale bar. */
    public int getScaleControlViewHeight() {
        return 0;
    }

    public void setScaleControlPosition(Point point) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.overlays.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !map.loaded) map.mapLoaded();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.position != null) {
            View v = window.view;
            Point p = map.getProjection().toScreenLocation(window.position);
            int x = p.x - v.getMeasuredWidth() / 2;
            int y = p.y + window.yOffset - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF1EEE8);
        for (Overlay overlay : map.overlays) {
            overlay.options.draw(canvas, map.getProjection(), paint, getContext());
        }
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            Point p = map.getProjection().toScreenLocation(new LatLng(data.latitude, data.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x332196F3);
            canvas.drawCircle(p.x, p.y, Math.max(12f, map.getProjection().pixels(data.accuracy, data.latitude)), paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && map.getUiSettings().scrollEnabled
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    map.dragTo(map.getMapStatus().target, 0);
                }
                if (dragging) {
                    map.dragTo(centerMovedBy(lastX - event.getX(), lastY - event.getY()), 1);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragTo(map.getMapStatus().target, 2);
                } else {
                    performClick();
                    map.tap((int) event.getX(), (int) event.getY());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private LatLng centerMovedBy(float dx, float dy) {
        return map.getProjection().fromScreenLocation(new Point(getWidth() / 2 + Math.round(dx), getHeight() / 2 + Math.round(dy)));
    }
}
