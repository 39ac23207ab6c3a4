// Stand-in for the Baidu map SDK's GeoCodeResult: a result type of OnGetGeoCoderResultListener; the app makes no forward geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
