// Stand-in for the Baidu map SDK's PoiIndoorResult: a result type of OnGetPoiSearchResultListener; the app asks for no such search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
