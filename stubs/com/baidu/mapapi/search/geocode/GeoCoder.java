// Stand-in for the Baidu map SDK's GeoCoder: with no address data, a reverse geocode answers the point's own coordinates as the street and address, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        String address = null;
        if (option.location != null) {
            detail.street = String.format(Locale.US, "%.5f,%.5f", option.location.latitude, option.location.longitude);
            address = detail.street;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, detail);
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
