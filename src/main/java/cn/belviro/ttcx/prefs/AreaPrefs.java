/*
 * Stores the return-area JSON as a string and reads it back as a list of park locations.
 */
package cn.belviro.ttcx.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belviro.ttcx.bean.GetCityCarInfoParBean;

import com.zalleria.library.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储还车地点
 */
public class AreaPrefs {

    private static Context appContext;
    private static SharedPreferences preferences;
    private static final String KEY_RETURN_AREA = "return_area";

    public static void init(Context context) {
        // init must run before the other methods, and only the first call opens the file.
        if (preferences == null) {
            appContext = context;
            preferences = appContext.getSharedPreferences("bage_app_data", Context.MODE_PRIVATE);
        }
    }

    public static void saveReturnArea(String areaJson) {
        // commit writes synchronously, so the string is on disk when this returns.
        preferences.edit().putString(KEY_RETURN_AREA, areaJson).commit();
    }

    /**
     * 读取多个停车点
     *
     * @return 停车点列表， 没有保存的数据时是一个空列表
     */
    public static List<GetCityCarInfoParBean.ParkLocationsEntity> loadParkLocations() {
        // With nothing saved, the stored string defaults to empty. If parsing yields no bean, the
        // new empty list is returned; otherwise the bean's own list is returned.
        String jsonStr = preferences.getString(KEY_RETURN_AREA, "");
        List<GetCityCarInfoParBean.ParkLocationsEntity> result = new ArrayList<>();
        GetCityCarInfoParBean parBean = JsonUtil.fromJson(jsonStr, GetCityCarInfoParBean.class);
        if (parBean != null) {
            result = parBean.getParkLocations();
        }
        return result;
    }
}
