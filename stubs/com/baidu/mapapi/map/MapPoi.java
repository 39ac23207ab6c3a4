// Stand-in for the Baidu map SDK's MapPoi: a labelled place on the base map; the stand-in map has no base-map places, so none is ever reported.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
