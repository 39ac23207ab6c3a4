// Stand-in for the Baidu location SDK's LocationClientOption: the client's settings; the stand-in's single fix does not depend on them.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Ignored here, whereas Baidu repeats fixes at this interval.
     */
    public void setScanSpan(int millis) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }
}
