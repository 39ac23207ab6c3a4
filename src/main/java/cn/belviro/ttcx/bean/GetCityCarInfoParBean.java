/*
 * Reply listing a city's parking areas. Unlike the BaseDataBean replies, the list is a top-level
 * field of the envelope, so callers read getParkLocations() straight off the bean. Each area holds
 * a type, a String radius, a parking mode and its points.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Park areas of a city. The list sits at the top level of the reply, beside code and message.
 */
public class GetCityCarInfoParBean extends BaseBean {

    private List<ParkLocationsEntity> parkLocations;

    public List<ParkLocationsEntity> getParkLocations() {
        return parkLocations;
    }

    /**
     * One area: parktype 1 is a circle (first point + radius), 2 and 3 a polygon.
     */
    public static class ParkLocationsEntity implements Serializable {
        private int parktype;
        /**
         * A String, so callers parse it before drawing; polygon areas have no use for it.
         */
        private String radius;
        private int parkingmode;
        private List<CarRangelistEntity> carRangelist;

        public int getParktype() {
            return parktype;
        }

        public String getRadius() {
            return radius;
        }

        public int getParkingmode() {
            return parkingmode;
        }

        public List<CarRangelistEntity> getCarRangelist() {
            return carRangelist;
        }

        public static class CarRangelistEntity implements Serializable {
            /**
             * Both coordinates are Strings and must be parsed to doubles before use.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
