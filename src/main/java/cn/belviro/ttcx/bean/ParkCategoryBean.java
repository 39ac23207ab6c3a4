/*
 * Holds a park lookup response: an envelope of code, message and one DataEntity describing a park.
 * That DataEntity has a list of ListEntity items for the categories offered there, each with its
 * prices. Each accessor only reads or writes its own field. Every value is text, so unset fields
 * are null rather than zero, and any numeric use of a price or distance needs parsing by the
 * caller. All three types implement Serializable, so a response can go through Java serialization
 * as a whole.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

public class ParkCategoryBean implements Serializable {

    private String code;
    /**
     * A single object that stays null until set, so guard getData() before reading park fields.
     */
    private DataEntity data;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Flag-like values such as isEnterprise, sendCarService and driverInsurance are strings, so
     * compare them as text. Their allowed values are not checked here.
     */
    public static class DataEntity implements Serializable {

        private String parkId;
        private String parkName;
        private String detailLocation;
        /**
         * Distance is text, not a number, so sorting parks by it needs parsing first; string order
         * would put "10" before "9".
         */
        private String distance;
        private String isEnterprise;
        private String sendCarService;
        private String driverInsurance;
        /**
         * May be null or empty. getList() returns this same list rather than a copy, so changes
         * through it alter the bean.
         */
        private List<ListEntity> list;
        private String enterpriseName;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public void setDetailLocation(String detailLocation) {
            this.detailLocation = detailLocation;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setIsEnterprise(String isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        public void setSendCarService(String sendCarService) {
            this.sendCarService = sendCarService;
        }

        public void setDriverInsurance(String driverInsurance) {
            this.driverInsurance = driverInsurance;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getParkId() {
            return parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getSendCarService() {
            return sendCarService;
        }

        public String getDriverInsurance() {
            return driverInsurance;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Several price fields sit side by side: price, weekendPrice, weekPrice and weekPrice5. No
         * method here picks one for a given case, so that choice belongs to the caller.
         */
        public static class ListEntity implements Serializable {

            private String id;
            private String categoryName;
            private String image;
            private String introduction;
            private String sendCarPrice;
            private String nondeductiblePrice;
            private String driverInsurancePrice;
            /**
             * A string flag, null when absent; callers must decide how a null or unexpected value
             * is treated.
             */
            private String isUsable;
            private String price;
            private String weekendPrice;
            private String weekPrice;
            private String weekPrice5;
            private String batteryLife;

            public String getWeekPrice5() {
                return weekPrice5;
            }

            public void setWeekPrice5(String weekPrice5) {
                this.weekPrice5 = weekPrice5;
            }

            public String getBatteryLife() {
                return batteryLife;
            }

            public void setBatteryLife(String batteryLife) {
                this.batteryLife = batteryLife;
            }

            public String getWeekendPrice() {
                return weekendPrice;
            }

            public void setWeekendPrice(String weekendPrice) {
                this.weekendPrice = weekendPrice;
            }

            public String getWeekPrice() {
                return weekPrice;
            }

            public void setWeekPrice(String weekPrice) {
                this.weekPrice = weekPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setSendCarPrice(String sendCarPrice) {
                this.sendCarPrice = sendCarPrice;
            }

            public void setNondeductiblePrice(String nondeductiblePrice) {
                this.nondeductiblePrice = nondeductiblePrice;
            }

            public void setDriverInsurancePrice(String driverInsurancePrice) {
                this.driverInsurancePrice = driverInsurancePrice;
            }

            public void setIsUsable(String isUsable) {
                this.isUsable = isUsable;
            }

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImage() {
                return image;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getSendCarPrice() {
                return sendCarPrice;
            }

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public String getIsUsable() {
                return isUsable;
            }
        }
    }
}
