/*
 * Persists whether the login agreement was accepted, in a private preferences file that init must
 * open before any read or write.
 */
package cn.belviro.ttcx.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录统一的状态值
 */

public class AgreementPrefs {

    private static Context appContext;
    private static SharedPreferences preferences;
    // 登录协议是否已同意
    private static final String KEY_LOGIN_AGREE = "login_agreement";

    public static void init(Context context) {
        // Only the first call opens the file; later calls keep the first context.
        if (preferences == null) {
            appContext = context;
            preferences = appContext.getSharedPreferences("agreement_flag", Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存一个标记值
     */
    public static void setLoginAgreed(boolean isAgree) {
        // apply writes to disk asynchronously, but the new value is visible to reads straight
        // away.
        preferences.edit().putBoolean(KEY_LOGIN_AGREE, isAgree).apply();
    }

    /**
     * 获取一个标记值
     * @return true or false
     */
    public static boolean isLoginAgreed() {
        // Reports false until the flag has been saved.
        return preferences.getBoolean(KEY_LOGIN_AGREE, false);
    }
}
