/*
 * DEBUG is public and mutable, so any code can switch logging on at run time.
 */
package commonlibrary.volley;

import android.util.Log;

/**
 * Debug log that writes only while DEBUG is set.
 */
public class VolleyLog {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
