// Stand-in for the Baidu map SDK's MassTransitRouteResult: a result type of OnGetRoutePlanResultListener; the app runs no such search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
