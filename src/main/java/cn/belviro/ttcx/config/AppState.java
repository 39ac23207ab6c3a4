package cn.belviro.ttcx.config;

import com.baidu.mapapi.model.LatLng;

/**
 * 用于存储统一的状态值
 */

public class AppState {

    /**
     * Shared mutable state with no synchronization. cityId and cityName, the current city, start
     * empty; settleCount, the map settles since the last city request, starts at 0; and
     * currentLocation stays null until assigned.
     */
    public static String cityId = "";
    public static String cityName = "";
    public static int settleCount = 0;
    public static LatLng currentLocation;
}
