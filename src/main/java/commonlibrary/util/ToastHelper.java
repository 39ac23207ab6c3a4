/*
 * Shows a short toast with the given message; when the static toast field holds a toast, its text
 * is replaced instead.
 */
package commonlibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static ToastHelper INSTANCE = new ToastHelper();
    private static Toast toast;
    private ToastHelper() {
    }

    public static void show2(Context ctx, String msg) {
        if (null == toast) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            toast.setText(msg);
        }

    }
}
