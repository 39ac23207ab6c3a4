/*
 * Holds a response carrying a list of passenger posts: code, message and a List of DataEntity, one
 * per entry. Each entry mixes int and long ids and timestamps with String coordinates and names.
 * The accessors only read and overwrite fields. Because the list is stored and returned by
 * reference, changes made through getData(), or to a list passed into setData(), are seen by every
 * holder of the bean.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

public class PassengerListBean implements Serializable {

    private String code;
    private String message;
    /**
     * A list, unlike the single-object data in some other responses. It may be null or empty, and
     * getData() hands back this same list.
     */
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * The ids passengerId, id, driverId, driverOrderId, vehicleId and cityId are ints. They
     * default to 0, so 0 cannot be told apart from unset, and any id above 2147483647 will not
     * fit.
     */
    public static class DataEntity implements Serializable {

        private int passengerId;//乘客ID
        private int integrate;//积分
        private int gender;//性别
        private String imgPath;//头像
        private String name;//乘客昵称
        private String endPointName;//终点名称
        /**
         * Coordinates are strings, so parse them before computing a distance; each is null when
         * not supplied.
         */
        private String endPointLat;//终点纬度
        private String endPointLon;//终点经度
        private String mobile;//手机号
        /**
         * Time and distance here are strings, while createDate and invalidDate are longs. Nothing
         * here converts between the two forms.
         */
        private String orderTime;
        private String orderDistance;
        private int driverOrderId;
        private int vehicleId;//车辆ID
        private int cityId;//城市ID
        private int type;//出行类型
        private int driverId;//司机ID
        private String startPointName;//起点名称
        private String startPointLat;//起点纬度
        private String startPointLon;//起点经度
        private int id;//乘客贴ID
        /**
         * Both dates are stored as raw longs with no conversion, and read as 0 when unset.
         * Comparing invalidDate against createDate needs both to come from the same clock and
         * unit.
         */
        private long createDate;//创建时间
        private long invalidDate;//过期时间
        private int timer;
        private int discount;
        /**
         * A double, so amounts like 0.1 are not exact; round before showing or comparing it.
         */
        private double costSaving;//省多少钱
        /**
         * The midpoint fields are optional strings and stay null when no midpoint was supplied, so
         * check for null before drawing or parsing them.
         */
        private String midPointName;//中途点
        private String midPointLat;
        private String midPointLon;
        /**
         * An int defaulting to 0, so an absent status reads the same as a status of 0.
         */
        private int status;//乘客贴状态
        private int groupNum;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getDriverOrderId() {
            return driverOrderId;
        }

        public void setDriverOrderId(int driverOrderId) {
            this.driverOrderId = driverOrderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStartPointLon() {
            return startPointLon;
        }

        public void setStartPointLon(String startPointLon) {
            this.startPointLon = startPointLon;
        }

        public String getStartPointLat() {
            return startPointLat;
        }

        public void setStartPointLat(String startPointLat) {
            this.startPointLat = startPointLat;
        }

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getEndPointLon() {
            return endPointLon;
        }

        public void setEndPointLon(String endPointLon) {
            this.endPointLon = endPointLon;
        }

        public String getEndPointLat() {
            return endPointLat;
        }

        public void setEndPointLat(String endPointLat) {
            this.endPointLat = endPointLat;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getTimer() {
            return timer;
        }

        public void setTimer(int timer) {
            this.timer = timer;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderDistance() {
            return orderDistance;
        }

        public void setOrderDistance(String orderDistance) {
            this.orderDistance = orderDistance;
        }

        public double getCostSaving() {
            return costSaving;
        }

        public void setCostSaving(double costSaving) {
            this.costSaving = costSaving;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(long invalidDate) {
            this.invalidDate = invalidDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIntegrate() {
            return integrate;
        }

        public void setIntegrate(int integrate) {
            this.integrate = integrate;
        }

        public int getPassengerId() {
            return passengerId;
        }

        public void setPassengerId(int passengerId) {
            this.passengerId = passengerId;
        }

        public String getMidPointLon() {
            return midPointLon;
        }

        public void setMidPointLon(String midPointLon) {
            this.midPointLon = midPointLon;
        }

        public String getMidPointLat() {
            return midPointLat;
        }

        public void setMidPointLat(String midPointLat) {
            this.midPointLat = midPointLat;
        }

        public String getMidPointName() {
            return midPointName;
        }

        public void setMidPointName(String midPointName) {
            this.midPointName = midPointName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
