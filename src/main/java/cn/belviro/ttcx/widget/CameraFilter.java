/*
 * Darkens the whole view with a translucent black mask, cuts a clear circle in the middle, then
 * outlines the hole with two concentric rings. onSizeChanged stores the size that onDraw uses for
 * the mask, for the hole radius (half the width minus 30) and for the ring radii. The hole is
 * erased inside an offscreen layer, so only the mask is cleared.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CameraFilter extends View {

    private Paint maskPaint;
    private int viewWidth;
    private int viewHeight;
    private Xfermode xfermode;
    private Paint ringPaint;

    public CameraFilter(Context context) {
        super(context);
        init();
    }

    public CameraFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraFilter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maskPaint = new Paint();
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(200);
        // DST_OUT keeps destination pixels only where the source is transparent, so an opaque
        // circle drawn with it erases the mask beneath it.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without this separate layer, the erasing circle would also clear whatever the window had
        // already drawn under this view.
        int sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);

        // Punch a transparent circle out of the dark mask
        maskPaint.setXfermode(xfermode);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 30, maskPaint);
        // Clearing the mode lets the next frame's rectangle draw normally again.
        maskPaint.setXfermode(null);

        canvas.restoreToCount(sc);

        // For a width of 600, this 20 px ring is centred at radius 275 and covers 265 to 285, and
        // the 5 px ring at radius 270 sits on the hole's edge.
        ringPaint.setColor(Color.rgb(153, 141, 107));
        ringPaint.setStrokeWidth(20f);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 25, ringPaint);

        ringPaint.setColor(Color.rgb(251, 189, 62));
        ringPaint.setStrokeWidth(5f);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 30, ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
