/*
 * Draws a grey full ring, a coloured arc over it for the value and the value as a whole-number
 * percent in the centre. setValue stores the value and calls invalidate, and onDraw recomputes the
 * geometry from the current size every time, so size changes need no extra handling. The arc and
 * the text share the app's main colour.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.belviro.ttcx.R;

/**
 * Ring that fills clockwise from the top with a value from 0 to 100, the percentage written in
 * its middle.
 */
public class CircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Values above 100 show as 100.
     */
    public void setValue(float value) {
        // Only the top is clamped, and invalidate schedules a redraw with the new value.
        this.value = Math.min(value, 100);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so a half-width inset keeps the ring from
        // being clipped.
        float inset = ringPaint.getStrokeWidth() / 2;
        // The ring fits the shorter side and is anchored at the top-left, so in a wide view it
        // does not sit centred.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(textPaint.getColor());
        // 3.6 degrees per unit maps 100 to a full turn; 25 sweeps 90 degrees, from -90 (top) round
        // to the right.
        canvas.drawArc(bounds, -90, value * 3.6f, false, ringPaint);
        // The cast drops the fraction, so 99.9 shows "99%"; ascent is negative, so subtracting
        // half of ascent plus descent centres the glyphs vertically.
        canvas.drawText((int) value + "%", bounds.centerX(),
                bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
