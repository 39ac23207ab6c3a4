/*
 * Launches the Tencent, Baidu or Gaode map app with a route between two points, and converts
 * coordinates between map datums. Each navigate method first checks the package with
 * isAppInstalled and builds an app-specific URI. If the package is absent or startActivity throws,
 * it shows the not_install_this_app toast instead. gcj02ToBd09 adds the offset from calcOffset,
 * which combines the transformLat and transformLon series with an ellipsoid correction.
 * bd09ToGcj02 undoes a polar shift.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.LatLonPoint;
import cn.belviro.ttcx.bean.MapBean;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * 调用地图导航
 */

public class MapNavigationUtil {
    public static double pi = Math.PI;                      //圆周率
    /**
     * Pi scaled by 3000/180, used as the frequency of the small corrections in bd09ToGcj02.
     */
    public static double X_PI = Math.PI * 3000.0 / 180.0;  //圆周率转换量

    /**
     * 调用腾讯地图步行导航
     *
     * @param context
     * @param olat    出发点纬度
     * @param olon    出发点经度
     * @param dlat    目的地纬度
     * @param dlon    目的地经度
     */
    public static void navigateByTencent(Context context, String olat, String olon, String dlat, String dlon) {
        if (isAppInstalled(context, "com.tencent.map")) { //"com.tencent.map"为腾讯地图包名
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Coordinates go in as lat,lon strings exactly as passed, with no validation; the
                // from and to labels are fixed text.
                StringBuffer url = new StringBuffer();
                url.append("qqmap://map/routeplan?");
                url.append("type=walk" + "&from=我的位置");
                url.append("&fromcoord=" + olat + "," + olon);
                url.append("&to=车的位置");
                url.append("&tocoord=" + dlat + "," + dlon);
                intent.setData(Uri.parse(url.toString()));
                // setPackage restricts the intent to the Tencent app, so no other handler of the
                // qqmap scheme can receive it.
                intent.setPackage("com.tencent.map");
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast(context, context.getString(R.string.not_install_this_app));
                e.printStackTrace();
            }
        } else ToastUtil.showToast(context, context.getString(R.string.not_install_this_app));
    }

    /**
     * 判断是否安装目标应用
     *
     * @param pack 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private static boolean isAppInstalled(Context context, String pack) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic PackageInfo only; the whole list is fetched and scanned on every
        // call.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        // A null list is treated as empty, so the result is false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                packageNames.add(packageName);
            }
        }
        return packageNames.contains(pack);
    }

    /***
     * 在原坐标上叠加国测局坐标偏移量，国外坐标不做偏移
     * @param gg_lat 纬度
     * @param gg_lon 经度
     */
    public static LatLonPoint gcj02ToBd09(double gg_lat, double gg_lon) {
        // The offset is added to the input; outside the outOfChina box it is 0,0, so the point
        // comes back unchanged.
        LatLonPoint offset = calcOffset(gg_lat, gg_lon);
        double bd_lat = gg_lat + offset.getWgLat();
        double bd_lon = gg_lon + offset.getWgLon();
        return new LatLonPoint(bd_lat, bd_lon);
    }

    private static LatLonPoint calcOffset(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new LatLonPoint(0, 0);
        }
        double a = 6378245.0; //  a: 椭球长半轴
        double ee = 0.00669342162296594323; //  ee: 椭球的偏心率平方
        // Both series are evaluated relative to 105°E, 35°N, with x as the longitude difference
        // and y as the latitude difference.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        // magic becomes 1 - ee*sin²(lat). The next lines turn the series values into degrees,
        // dividing by the meridian radius a(1-ee)/magic^1.5 for latitude and by the parallel
        // radius a/sqrt(magic)*cos(lat) for longitude.
        double radLat = lat / 180.0 * Math.PI;
        double magic = sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * Math.PI);
        return new LatLonPoint(dLat, dLon);
    }

    /**
     * A polynomial in x and y, plus three groups of sine terms each scaled by 2/3.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * Math.PI) + 40.0 * sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * Math.PI) + 320 * sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Same shape as transformLat with its own coefficients, but its last two sine groups depend on
     * x instead of y.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * Math.PI) + 40.0 * sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * Math.PI) + 300.0 * sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /***
     * 判断是否在国内，不在国内则不做偏移
     * @param lat 纬度
     * @param lon 经度
     * @return 是否在国外
     */
    private static boolean outOfChina(double lat, double lon) {
        // 经度72.004~137.8347、纬度0.8293~55.8271 之外视为国外
        return (lon < 72.004 || lon > 137.8347) || (lat < 0.8293 || lat > 55.8271);
    }

    /**
     * 调用百度地图app导航，方式：1公交，2驾车，3步行
     */
    public static void navigateByBaidu(Context context, double olat, double olon, double dlat, double dlon, int baiduNavigationStyle) {
        if (isAppInstalled(context, "com.baidu.BaiduMap")) { //"com.baidu.BaiduMap"为百度地图包名
            try {
                String start = olat + "," + olon;
                String end = dlat + "," + dlon;
                String mode = "";
                StringBuilder baiduMapUriBuilder = new StringBuilder();
                // Any style other than 1, 2 or 3 leaves mode as an empty string, so the URI is
                // sent with an empty mode value.
                switch (baiduNavigationStyle) {
                    case 1:
                        mode = "transit";
                        break;
                    case 2:
                        mode = "driving";
                        break;
                    case 3:
                        mode = "walking";
                        break;
                }
                baiduMapUriBuilder.append("baidumap://map/direction?")
                        .append("origin=" + start)
                        .append("&destination=" + end)
                        .append("&mode=" + mode);

                // Unlike the Tencent intent, no package is set, so any app registered for the
                // baidumap scheme may receive it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(baiduMapUriBuilder.toString()));

                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast(context, context.getString(R.string.not_install_this_app));
                e.printStackTrace();
            }
        } else ToastUtil.showToast(context, context.getString(R.string.not_install_this_app));
    }

    /**
     * 调用高德地图app导航，导航方式取值 0~5
     */
    public static void navigateByGaode(Context context, double olat, double olon, double dlat, double dlon, int gaodeNavigationStyle) {
        if (isAppInstalled(context, "com.autonavi.minimap")) { //"com.autonavi.minimap"为高德地图包名
            try {
                // An out-of-range style throws inside the try, so the catch below handles it and
                // the user sees the not-installed toast.
                if (gaodeNavigationStyle < 0 || gaodeNavigationStyle > 5) {
                    throw new IllegalStateException("t must be between 0 and 5");
                }
                // Parameters go in the order slat, slon, dlat, dlon; t carries the style passed
                // in, and dev is always 0.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=amap"
                        + "&slat=" + "" + olat + ""
                        + "&slon=" + "" + olon + ""
                        + "&dlat=" + "" + dlat + ""
                        + "&dlon=" + "" + dlon + ""
                        + "&dname=目的" + ""
                        + "&dev=0"
                        + "&t=" + gaodeNavigationStyle));
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast(context, context.getString(R.string.not_install_this_app));
                e.printStackTrace();
            }
        } else ToastUtil.showToast(context, context.getString(R.string.not_install_this_app));
    }

    /**
     * 根据手机的包名判断手机上安装了哪些地图
     *
     * @param context
     * @return 已安装的地图列表
     */
    public static List<MapBean> getInstalledMapApps(Context context) {
        // Uses AppUtil.isAppInstalled rather than the private check above. Apps are checked in the
        // fixed order Baidu, Gaode, Tencent, so the list keeps that order and is empty when none
        // matches.
        List<MapBean> maps = new ArrayList<>();
        if (AppUtil.isAppInstalled(context, "com.baidu.BaiduMap")) {
            maps.add(new MapBean("baidu", "百度地图"));
        }

        if (AppUtil.isAppInstalled(context, "com.autonavi.minimap")) {
            maps.add(new MapBean("gaode", "高德地图"));
        }

        if (AppUtil.isAppInstalled(context, "com.tencent.map")) {
            maps.add(new MapBean("tengxun", "腾讯地图"));
        }
        return maps;
    }

    /***
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     */
    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        // Removes the fixed 0.0065/0.006 shift, converts to polar form, applies small sine and
        // cosine corrections to radius and angle, then converts back to Cartesian.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // The array holds latitude at index 0 and longitude at index 1, the reverse of the x/y
        // order used above.
        return new double[]{gg_lat, gg_lng};
    }
}
