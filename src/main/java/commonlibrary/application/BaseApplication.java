/*
 * Application subclass that stores itself as a static singleton on creation, then initialises the
 * Baidu map SDK and the Volley request manager and copies the debug flag into VolleyLog.
 */
package commonlibrary.application;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import commonlibrary.volley.RequestManager;
import commonlibrary.volley.VolleyLog;

public class BaseApplication extends Application {

    /**
     * Read only in onCreate, so changing it afterwards does not reach VolleyLog.
     */
    public static boolean debug = false;

    private static BaseApplication instance;// 本软件的全局Application

    public static LatLng lastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(getApplicationContext());
        VolleyLog.DEBUG = BaseApplication.debug;
        RequestManager.getInstance().init(this);
    }

    /**
     * 获取application
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
