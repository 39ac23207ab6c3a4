/*
 * Builds rectangular drawables whose linear gradient fades one color from fully transparent up to
 * its own alpha, toward the side named by a Gravity value, and caches up to 10 results keyed on
 * color, count and direction. A cache hit returns the same Drawable instance, so every caller with
 * the same key shares one object. The gradient itself is created in the shader factory each time
 * the shape is resized.
 */
package cn.belviro.ttcx.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;
import android.view.Gravity;

public class GradientDrawables {
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable createGradientDrawable(int color, int count, final int direction) {
        // check cache
        int hashkey = color;
        hashkey = 31 * hashkey + count;
        hashkey = 31 * hashkey + direction;
        Drawable cache = drawableCache.get(hashkey);
        if (cache != null) {
            return cache;
        }
        // generate color stops
        count = Math.max(count, 2);
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        float exponent = 3;
        final int[] colors = new int[count];
        int r = Color.red(color),
            g = Color.green(color),
            b = Color.blue(color),
            a = Color.alpha(color);
        // Alpha follows a cubic curve: with count 3 and alpha 255, t1 is 0, 0.5 and 1, t2 is 0,
        // 0.125 and 1, and the alphas are 0, 31 and 255, so most of the fade happens near the end.
        for (int i = 0; i < count; i++) {
            float t1 = (i * 1.0F) / (count - 1);
            float t2 = (float) Math.pow(t1, exponent);
            float alpha = MathUtil.clamp(0, 1, t2);
            alpha *= a;
            colors[i] = Color.argb((int) alpha, r, g, b);
        }
        // determine the orientation
        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        // The transparent first stop sits at the start point and the last stop at the end point,
        // so LEFT starts at the right edge and ends at the left, leaving the opaque color at the
        // left; RIGHT reverses this, and TOP and BOTTOM do the same vertically. With no gravity on
        // an axis, both coordinates for that axis stay 0.
        switch (direction & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x1 = 1;
                break;
            case Gravity.RIGHT:
                x2 = 1;
                break;
        }
        switch (direction & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y1 = 1;
                break;
            case Gravity.BOTTOM:
                y2 = 1;
                break;
        }
        final float startX = x1;
        final float startY = y1;
        final float endX = x2;
        final float endY = y2;
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(
                        startX * width, startY * height,
                        endX * width, endY * height,
                        colors, null, Shader.TileMode.CLAMP
                );
            }
        });
        drawableCache.put(hashkey, drawable);
        return drawable;
    }
}
