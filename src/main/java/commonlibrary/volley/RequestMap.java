/*
 * Carries a request's String fields plus a loading-dialog setting that callers read back;
 * RequestManager sends only the fields, which it reads through getUrlParams.
 */
package commonlibrary.volley;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Form params of one request, and the activity whose loading dialog shows while it runs.
 */
public class RequestMap {
    /**
     * ConcurrentHashMap accepts no null keys or values, which is why put drops them instead of
     * letting the map throw.
     */
    private final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<>();
    private Activity netActivity;
    /**
     * Dismissible by default; the one-argument setShowNetDialog keeps that default.
     */
    private boolean canDialogDismiss = true;

    /**
     * A null key or value is not sent.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public ConcurrentHashMap<String, String> getUrlParams() {
        return urlParams;
    }

    public void setShowNetDialog(Activity activity) {
        setShowNetDialog(activity, true);
    }

    public void setShowNetDialog(Activity activity, boolean canDismiss) {
        this.netActivity = activity;
        this.canDialogDismiss = canDismiss;
    }

    public Activity getNetActivity() {
        return netActivity;
    }

    public boolean isCanDialogDismiss() {
        return canDialogDismiss;
    }
}
