/*
 * Keeps one shared list of subscriber objects and, on post, scans each subscriber's public methods
 * by reflection for a one-argument onEvent or onEventMainThread whose parameter type accepts the
 * event. Model requests skip the subscriber list and go straight to the RequestManager singleton.
 */
package commonlibrary.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import commonlibrary.model.RequestModel;
import commonlibrary.volley.RequestManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends models' requests, and delivers posted events to the registered subscribers' public
 * onEvent(X) methods (on the posting thread) and onEventMainThread(X) methods (on the main
 * thread), for every X the event is an instance of.
 */
public class EventBus {
    private static final EventBus defaultInstance = new EventBus();
    /**
     * Copy-on-write, so a subscriber that registers or unregisters while post is looping changes
     * only later posts; the running loop keeps its snapshot.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        // Membership is by equals, so registering the same object twice still delivers each event
        // to it once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void postModel(RequestModel model) {
        RequestManager.getInstance().sendRequest(model);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        for (final Object subscriber : subscribers) {
            for (final Method method : subscriber.getClass().getMethods()) {
                boolean mainThread = method.getName().equals("onEventMainThread");
                // Because isInstance accepts supertypes, one event can reach several methods of
                // one subscriber: a posted String goes to both onEvent(Object) and
                // onEvent(String).
                if ((mainThread || method.getName().equals("onEvent")) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    // Main-thread handlers run directly when posting from the main thread;
                    // otherwise they are queued on it and run after post returns.
                    if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                        new Handler(Looper.getMainLooper()).post(() -> invoke(method, subscriber, event));
                    } else {
                        invoke(method, subscriber, event);
                    }
                }
            }
        }
    }

    private void invoke(Method method, Object subscriber, Object event) {
        // Any failure, including an exception thrown inside the handler, is logged and swallowed,
        // so one bad subscriber does not stop delivery to the rest.
        try {
            method.invoke(subscriber, event);
        } catch (Exception e) {
            Log.e("EventBus", "Could not deliver " + event.getClass().getName() + " to " + subscriber.getClass().getName(), e);
        }
    }
}
