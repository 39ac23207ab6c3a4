// Stand-in for the Baidu map SDK's SuggestionSearch: there is no place database; a keyword that is itself "latitude,longitude" (the form the stand-in GeoCoder gives addresses in) is suggested as that point, anything else finds nothing. Answers on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        // Only a keyword of two numbers, such as "39.9, 116.4", finds anything here; the SDK looks
        // names up in its place service.
        LatLng point = parse(option.keyword);
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword;
        info.city = option.city;
        info.district = "";
        info.pt = point;
        final SuggestionResult result = new SuggestionResult(point == null ? null : Collections.singletonList(info));
        handler.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    /** "lat,lng" as a point, or null (PoiSearch reads its keyword so too). */
    public static LatLng parse(String keyword) {
        String[] parts = keyword == null ? new String[0] : keyword.trim().split("\\s*,\\s*");
        try {
            return parts.length == 2 ? new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void destroy() {
        listener = null;
    }
}
