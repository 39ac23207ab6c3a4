// Stand-in for the Baidu map SDK's PoiSearch: there is no place database; a keyword that is itself "latitude,longitude" (the form the stand-in GeoCoder gives addresses in) is found as a place at that point, anything else finds nothing. Answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.util.Collections;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        LatLng point = SuggestionSearch.parse(option.keyword);
        PoiInfo poi = null;
        if (point != null) {
            poi = new PoiInfo();
            poi.location = point;
            poi.name = option.keyword;
            poi.address = option.keyword;
            poi.city = option.city;
        }
        final PoiResult result = new PoiResult(poi == null ? null : Collections.singletonList(poi));
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
