/*
 * Ties screen lifetime to shared services: onCreate registers with the EventBus and a connectivity
 * receiver, and onDestroy undoes both and closes the loading dialog. The loading dialog is one
 * ProgressDialog built on first use and reused, so repeated shows do not stack. Small helpers
 * cover toasts, text fields, list replies and navigation.
 */
package com.zalleria.library.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalleria.library.util.DisplayUtils;

import commonlibrary.event.EventBus;

import java.util.List;

/**
 * Base of every screen: registers it with the EventBus while it lives, shows one loading dialog
 * at a time, reports network changes to netState and, unless turned off, hides the keyboard when
 * a touch lands outside the focused text field.
 */
public class SPIBaseActivity extends AppCompatActivity {

    protected Resources pRes;
    private ProgressDialog loadingDialog;
    /**
     * On by default; setAutoHidAvailable turns it off for screens that should keep the keyboard
     * up.
     */
    private boolean autoHideKeyboard = true;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No active network, or one not connected, reports false.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            netState(info != null && info.isConnected());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive from creation to
        // destruction, background included.
        EventBus.getDefault().register(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Called with the connection state when it changes. Does nothing here.
     */
    protected void netState(boolean available) {
    }

    public void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(Activity activity, boolean canDismiss) {
        showDialog(activity, canDismiss, null);
    }

    /**
     * Shows the loading dialog over activity; canDismiss lets the back key close it. An empty
     * message shows a default text.
     */
    public void showDialog(Activity activity, boolean canDismiss, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built on the first activity passed in and reused afterwards, even if a later call passes
        // another one.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Cancelable and message are set on every call, so a second call while showing updates the
        // dialog in place.
        loadingDialog.setCancelable(canDismiss);
        loadingDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        // Showing only when hidden keeps repeated calls from showing it twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        // Safe to call when no dialog was ever made or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public String getEditTextString(EditText editText) {
        // Leading and trailing spaces are removed, so a field of only spaces gives "".
        return editText.getText().toString().trim();
    }

    public boolean isNull(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * A list reply: refused (a code other than "10000"), its message shows and false comes back;
     * else its rows (null: none) replace the rows shown.
     */
    public <T> boolean replaceRows(String code, String message, List<T> shown, List<? extends T> rows) {
        // The message is shown only if non-empty, since toast skips empty text.
        if (!"10000".equals(code)) {
            toast(message);
            return false;
        }
        // The shown list is emptied before adding, so a reply with null rows leaves it empty but
        // still returns true.
        shown.clear();
        if (rows != null) {
            shown.addAll(rows);
        }
        return true;
    }

    public void gotoActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void setAutoHidAvailable(boolean available) {
        autoHideKeyboard = available;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the touch-down of a gesture is checked, so the keyboard hides once per touch.
        if (autoHideKeyboard && event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            Rect bounds = new Rect();
            // Hides only when a text field has focus, is on screen and the touch falls outside its
            // screen rectangle; taps inside the field keep the keyboard.
            if (focused instanceof EditText && focused.getGlobalVisibleRect(bounds)
                    && !bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                DisplayUtils.hideSoftKeyboard(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }
}
