/*
 * Holds the response for one car offer used when creating an order: a code and message string plus
 * a DataEntity. The DataEntity carries every value as a String, including prices, distance, flags
 * and the xuhang and dianliang values, so callers parse or compare text themselves and a getter
 * returns null for any field never set. Related values sit in pairs of fields: a service or
 * insurance flag next to its price, and an event flag next to its event name. The bean and its
 * DataEntity are both Serializable, so the offer can travel between screens as an Intent extra.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

public class CreateNewOrderOneBean implements Serializable {

    private String code;
    private String message;
    private DataEntity data;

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
     * Offer details; getters and setters are spread through the class, and each one only reads or
     * writes its matching field.
     */
    public static class DataEntity implements Serializable{
        /**
         * Paired with isEnterprise; both are plain strings.
         */
        private String enterpriseName;
        /**
         * Kept apart from price, so a caller choosing a weekday or weekend rate must read both
         * fields.
         */
        private String weekendPrice;
        private String categoryImg;

        /**
         * Text as received; any unit or number format is left as it arrives.
         */
        private String distance;
        private String goodsId;
        private String categoryName;
        private String carNum;
        private String price;
        private String introduction;
        private String xuhang;
        private String dianliang;
        private String carAddress;
        /**
         * A flag stored as a String; BaseActivity.string2Boolean is one way a screen can turn it
         * into a boolean.
         */
        private String isEnterprise;
        private String sendCarService;
        /**
         * Goes with sendCarService; the price string is kept as given whether or not the service
         * flag is set.
         */
        private String sendCarPrice;
        private String nondeductiblePrice;
        /**
         * driverInsurance and driverInsurancePrice form a flag-and-price pair like the delivery
         * fields above.
         */
        private String driverInsurance;
        private String driverInsurancePrice;
        /**
         * Paired with eventName; both are strings set independently.
         */
        private String isOpenEvent;
        private String eventName;

        public String getWeekendPrice() {
            return weekendPrice;
        }

        public void setWeekendPrice(String weekendPrice) {
            this.weekendPrice = weekendPrice;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getIsOpenEvent() {
            return isOpenEvent;
        }

        public void setIsOpenEvent(String isOpenEvent) {
            this.isOpenEvent = isOpenEvent;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getCategoryImg() {
            return categoryImg;
        }

        public void setCategoryImg(String categoryImg) {
            this.categoryImg = categoryImg;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Setters store the given reference unchanged, including null.
         */
        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setXuhang(String xuhang) {
            this.xuhang = xuhang;
        }

        public void setDianliang(String dianliang) {
            this.dianliang = dianliang;
        }

        public void setCarAddress(String carAddress) {
            this.carAddress = carAddress;
        }

        public void setIsEnterprise(String isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        public void setSendCarService(String sendCarService) {
            this.sendCarService = sendCarService;
        }

        public void setSendCarPrice(String sendCarPrice) {
            this.sendCarPrice = sendCarPrice;
        }

        public void setNondeductiblePrice(String nondeductiblePrice) {
            this.nondeductiblePrice = nondeductiblePrice;
        }

        public void setDriverInsurance(String driverInsurance) {
            this.driverInsurance = driverInsurance;
        }

        public void setDriverInsurancePrice(String driverInsurancePrice) {
            this.driverInsurancePrice = driverInsurancePrice;
        }

        /**
         * Returns null when setGoodsId was never called.
         */
        public String getGoodsId() {
            return goodsId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getPrice() {
            return price;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getXuhang() {
            return xuhang;
        }

        public String getDianliang() {
            return dianliang;
        }

        public String getCarAddress() {
            return carAddress;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getSendCarService() {
            return sendCarService;
        }

        public String getSendCarPrice() {
            return sendCarPrice;
        }

        public String getNondeductiblePrice() {
            return nondeductiblePrice;
        }

        public String getDriverInsurance() {
            return driverInsurance;
        }

        public String getDriverInsurancePrice() {
            return driverInsurancePrice;
        }
    }
}
