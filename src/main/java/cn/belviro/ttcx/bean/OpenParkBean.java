/*
 * Reply whose data is a bare List of parks, each with a name, an address and String coordinates.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Open car parks of a city; data is a list.
 */
public class OpenParkBean extends BaseDataBean<List<OpenParkBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String parkName;
        private String detailLocation;
        /**
         * The coordinates are Strings; parse both to doubles before use.
         */
        private String parkLatitude;
        private String parkLongitude;

        public String getParkName() {
            return parkName;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public String getParkLatitude() {
            return parkLatitude;
        }

        public String getParkLongitude() {
            return parkLongitude;
        }
    }
}
