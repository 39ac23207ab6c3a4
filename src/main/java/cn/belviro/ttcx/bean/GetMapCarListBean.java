/*
 * Reply feeding the map screen: data holds two separate lists, one of cars and one of parkings,
 * and every row carries its latitude and longitude as Strings. Car rows have setters so the map
 * can edit them locally, while parking rows can only be read from outside. The show flag on each
 * car row lets a filter hide markers without removing rows from the list.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cars and parkings to draw on the map.
 */
public class GetMapCarListBean extends BaseDataBean<GetMapCarListBean.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * Either list may be null if the reply omits it; nothing here fills in an empty list.
         */
        private List<VehicleListBean> vehicleList;
        private List<ParkingListBean> parkingList;

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public List<ParkingListBean> getParkingList() {
            return parkingList;
        }

        /**
         * One car marker. status 20 is a carpool car; vehicleEnergy 0 electric, 1 fuel. show is
         * the local model filter flag, not sent by the server.
         */
        public static class VehicleListBean implements Serializable {
            private String id;
            private String sn;
            /**
             * Coordinates are Strings; callers parse them to doubles before placing a marker.
             */
            private String latitude;
            private String longitude;
            /**
             * Has a getter but no setter, unlike most fields here, so the status from the reply
             * cannot be changed locally.
             */
            private int status;
            /**
             * These flags are ints, not booleans; callers compare them to numbers rather than test
             * them as true or false.
             */
            private int isOpenEvent;
            private int isredpack;
            private int isRecommand;
            private int vehicleEnergy;
            private int icongroup;
            /**
             * Has no setter; it is an int, the same type as CarModelBean's model id.
             */
            private int vehicleModelId;
            /**
             * Initialised to true, so a row stays visible until setShow(false) is called on it.
             */
            private boolean show = true;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getStatus() {
                return status;
            }

            public int getIsOpenEvent() {
                return isOpenEvent;
            }

            public void setIsOpenEvent(int isOpenEvent) {
                this.isOpenEvent = isOpenEvent;
            }

            public int getIsredpack() {
                return isredpack;
            }

            public void setIsredpack(int isredpack) {
                this.isredpack = isredpack;
            }

            public int getIsRecommand() {
                return isRecommand;
            }

            public void setIsRecommand(int isRecommand) {
                this.isRecommand = isRecommand;
            }

            public int getVehicleEnergy() {
                return vehicleEnergy;
            }

            public void setVehicleEnergy(int vehicleEnergy) {
                this.vehicleEnergy = vehicleEnergy;
            }

            public int getIcongroup() {
                return icongroup;
            }

            public void setIcongroup(int icongroup) {
                this.icongroup = icongroup;
            }

            public int getVehicleModelId() {
                return vehicleModelId;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }

        /**
         * One parking marker with its count of rentable cars.
         */
        public static class ParkingListBean implements Serializable {
            /**
             * Every parking field can only be read from outside, since this class has no setters.
             */
            private String id;
            private String latitude;
            private String longitude;
            private String position;
            private int parktype;
            /**
             * An int count used as given; with no setter, the map cannot adjust it locally.
             */
            private int rentCount;

            public String getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPosition() {
                return position;
            }

            public int getParktype() {
                return parktype;
            }

            public int getRentCount() {
                return rentCount;
            }
        }
    }
}
