package cn.belviro.ttcx.config;

import com.baidu.mapapi.model.LatLng;

/**
 * 用于存储统一的状态值
 */

public class AppState {

    /**
     * Shared mutable state with no synchronization. token and cityName start empty, cityId starts
     * at 0, and currentLocation stays null until assigned.
     */
    public static String token = "";
    public static String cityName = "";
    public static int cityId = 0;
    public static LatLng currentLocation;
}
