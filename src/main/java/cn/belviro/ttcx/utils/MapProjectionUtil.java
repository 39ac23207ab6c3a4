/*
 * Maps screen corners to map coordinates through a Baidu map Projection, and measures the distance
 * between two points with Android's Location helper. The two corner methods together give the
 * bounding box of the full screen area.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;

import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图经纬度和屏幕经纬度转换
 */
public class MapProjectionUtil {
    /**
     * 获取屏幕右上角经纬度
     *
     * @return LatLng
     */
    public static LatLng getTopRightLatLng(Projection projection, Context context) {
        Point topPoint = new Point();  //获取屏幕右上角经纬度
        topPoint.x = ScreenUtil.getScreenWidth(context);  //右上角x坐标
        // y = 0 is the top edge, since screen y grows downward.
        topPoint.y = 0;  //右上角y坐标
        return projection.fromScreenLocation(topPoint);
    }

    /**
     * 获取屏幕左下角经纬度
     *
     * @return LatLng
     */
    public static LatLng getBottomLeftLatLng(Projection projection, Context context) {
        Point bottomPoint = new Point();  //获取屏幕左下角经纬度
        bottomPoint.x = 0;  //左下角x坐标
        bottomPoint.y = ScreenUtil.getScreenHeight(context);  //左下角y坐标
        return projection.fromScreenLocation(bottomPoint);
    }

    /**
     * 计算两个经纬度点之间的距离
     *
     * @return 两个经纬度点之间的距离, 单位米
     */
    public static double calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]; a one-element array
        // leaves out the bearing outputs, and the float is widened to double.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }
}
