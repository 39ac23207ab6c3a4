// Stand-in for the Baidu location SDK's BDLocation: one position fix (latitude, longitude).
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** A fix from the setting is exact and has no heading. */
    public float getRadius() {
        // Fixed at 0, whereas Baidu's getRadius gives the fix's accuracy radius in meters.
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }

    /** The setting names no city. */
    public String getCity() {
        return null;
    }
}
