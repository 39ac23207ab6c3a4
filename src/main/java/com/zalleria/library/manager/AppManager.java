/*
 * Process-wide list of open activities, used to close them all together on exit or when the login
 * expires. addActivity puts an activity in the list. The first time it sees an Application, it
 * registers itself for that Application's lifecycle callbacks. onActivityDestroyed then removes
 * destroyed activities, so only live ones stay listed. finishAll finishes every listed activity
 * and empties the list.
 */
package com.zalleria.library.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, so they can all be finished at once. An activity leaves the
 * list when it is destroyed.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from making two
     * instances.
     */
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();
    private Application registeredWith;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Registration happens once per Application; comparing with the last one keeps later calls
        // from adding the same callbacks twice.
        if (registeredWith != activity.getApplication()) {
            registeredWith = activity.getApplication();
            registeredWith.registerActivityLifecycleCallbacks(this);
        }
        // A second add of the same activity is ignored, so it is finished only once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAll() {
        // Iterates over a copy, so a removal from the list during the loop cannot break the
        // iteration; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each onActivityDestroyed.
        activities.clear();
    }

    /**
     * Leaves the app by finishing every open screen.
     */
    public void exitApp(Context context) {
        finishAll();
    }

    /**
     * The login screen has already been started; the screens of the expired session are closed.
     */
    public void onLoginExpired() {
        finishAll();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
