// Stand-in for the Baidu location SDK's LocationClient: on start() it reports, on the main thread, the position set by the Java system properties rental.lat / rental.lng (default 22.543, 114.057) to its listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Posts one fix per call, whereas Baidu's client keeps reporting at the option's scan span
     * until stop().
     */
    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(System.getProperty("rental.lat", "22.543")));
            location.setLongitude(Double.parseDouble(System.getProperty("rental.lng", "114.057")));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
