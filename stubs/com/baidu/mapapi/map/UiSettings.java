// Stand-in for the Baidu map SDK's UiSettings: which gestures the MapView answers; the stand-in only drags (scroll), so the rotate and overlook switches change nothing.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean scrollEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
