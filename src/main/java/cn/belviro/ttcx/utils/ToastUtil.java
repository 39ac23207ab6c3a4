/*
 * Shows messages through one reused Toast and cancels it 3 seconds after the latest call; the
 * Handler is bound to the looper of the thread that first loads the class.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    private static Handler handler = new Handler();
    private static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static void showToast(Context context, String msg) {
        // Each call drops the pending hide and posts a new one, so rapid calls keep the toast up
        // until 3 s after the last one; only the first call's context creates the toast.
        handler.removeCallbacks(hideToastTask);
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideToastTask, 3000);
        toast.show();
    }
}
