/*
 * Runs the app-wide set-up once per process and holds static values that any screen can read or
 * write. onCreate calls the base set-up first. It then starts the image loader with its default
 * configuration and the three preference stores, so all of these are ready before any screen uses
 * them.
 */
package cn.belviro.ttcx;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.belviro.ttcx.prefs.AgreementPrefs;
import cn.belviro.ttcx.prefs.AreaPrefs;
import commonlibrary.application.BaseApplication;
import commonlibrary.config2.UserPrefs;

/**
 * The app's Application: the base sets up the map SDK and the request queue; this one the image
 * loader and the stored preferences, and holds the app-wide values the screens share.
 */
public class MyApplication extends BaseApplication {

    /** Name of the city the user is in, as the map's geocoder last gave it. */
    public static String locatedCity;
    public static boolean debugFlag;
    public static String appTag;
    /**
     * Copied from BaseApplication.debug once, when this class loads; later changes to that field
     * do not reach it.
     */
    public static boolean isDebug = BaseApplication.debug;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        UserPrefs.init(this);
        AreaPrefs.init(this);
        AgreementPrefs.init(this);
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }
}
