/*
 * Reports screen width and height in pixels from DisplayMetrics that are read once and cached in a
 * static field.
 */
package cn.belviro.ttcx.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static DisplayMetrics metrics;

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // The first call must pass an Activity, because the context is cast to reach its window's
        // display; later calls return the cached metrics and ignore the context, so rotation or a
        // different display is not reflected.
        if (metrics != null) {
            return metrics;
        } else {
            metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics;
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
}
