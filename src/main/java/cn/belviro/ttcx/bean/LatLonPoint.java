/*
 * Immutable pair of doubles: both fields are set only in the constructor, and there are no setters
 * to change them afterwards.
 */
package cn.belviro.ttcx.bean;

/**
 * A latitude/longitude pair (or a pair of offsets) from the coordinate conversions.
 */
public class LatLonPoint {

    private double wgLat;
    private double wgLon;

    public LatLonPoint(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
