/*
 * Returns a new ARGB_8888 copy of a bitmap with text drawn over it in bold green, centered
 * horizontally on its anchor point. The source is copied first; the text size then comes from the
 * text length, and the baseline from the font metrics.
 */
package cn.belviro.ttcx.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

public class WatermarkUtil {
    public static Bitmap addWatermark(Bitmap bitmap, String text) {
        int bgWidth = bitmap.getWidth();
        int bgHeight = bitmap.getHeight();
        Bitmap bitmap1 = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Rect src = new Rect(0, 0, bgWidth, bgHeight);
        Rect dst = new Rect(0, 0, bgWidth, bgHeight); //dst为画出的图的大小
        canvas.drawBitmap(bitmap, src, dst, paint);

        int textHeight = bgHeight / 2;

        int size = 0;
        if (!TextUtils.isEmpty(text)) {
            // Gives each character roughly one slot of width, with two spare slots; a 720 px wide
            // image with 10 characters gives size 720 / 12 = 60.
            size = bgWidth / (text.length() + 2);
        } else {
            size = bgHeight / 2;
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.argb(0xFF, 34, 172, 56));//采用的是rgb颜色
        paint.setTextSize(size);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline below the middle by one twelfth of the font's full top-to-bottom
        // height.
        float baseLineY = textHeight + (fm.bottom - fm.top) / 12;
        // 文字的横坐标同样取图片高度的一半
        canvas.drawText(text, textHeight, baseLineY, paint);
        canvas.save();
        return bitmap1;
    }

}
