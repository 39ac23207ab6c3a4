/*
 * A Glide transformation that redraws a bitmap with rounded corners of a fixed radius. transform
 * hands the source to roundBitmap, which paints it through a BitmapShader into a pooled or new
 * ARGB_8888 bitmap of the same size. getId folds the radius into Glide's cache key.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Glide 加载圆角图片
 */
public class RoundedCornerTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private float radius;

    public RoundedCornerTransformation(Context context, int dp) {
        super(context);
        // System density converts dp to px; for example, density 3.0 and dp 8 give a radius of
        // 24.0.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp; //将dp转化为px
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return roundBitmap(pool, bitmap);
    }

    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // outWidth and outHeight are ignored, so the output keeps the source size; ARGB_8888 lets
        // the area outside the rounded corners stay transparent.
        Bitmap newBitmap = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (newBitmap == null) {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);

        return newBitmap;
    }

    @Override
    public String getId() {
        // Because the radius is rounded, radii such as 24.2 and 24.4 share the same key suffix,
        // 24.
        return getClass().getName() + Math.round(radius);
    }
}
