/*
 * Holds one order-detail response as plain mutable data. The outer object is an envelope of code,
 * message and a single DataEntity. That DataEntity carries the order, vehicle, pricing and
 * location fields, plus a BlueToothEntity and two lists of insurance entries. No method computes
 * anything: each getter returns its stored field and each setter overwrites it, so the object
 * reflects exactly what was last assigned or filled in. All five types implement Serializable, so
 * a whole response, nested objects included, can go through Java serialization together, provided
 * the lists it holds are themselves serializable.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    /**
     * code and message are kept exactly as received, with no checking here, so callers decide
     * which values count as success; both stay null until assigned.
     */
    private String code;
    /**
     * A single object rather than a list, and null until set, so anyone calling getData() must
     * handle null before reading any order field.
     */
    private DataEntity data;
    private String message;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Mixes String and primitive fields. A String that was never supplied stays null, while an int
     * or double that was never supplied reads as 0. So a zero from getMinutediscount,
     * getVehicleEnergy or getCarlatGps cannot be told apart from an absent value.
     */
    public static class DataEntity implements Serializable {

        private String rentbranchname;
        /**
         * Only a getter exists for this field, so outside this class it can be filled only by
         * something that writes fields directly, such as reflection-based deserialization.
         */
        private BlueToothEntity bluetoothInfo;
        private String isFirstUnLock;
        private String createdate;
        /**
         * Coordinates are held as text, so they must be parsed before any arithmetic and may be
         * null. A separate numeric pair, carlatGps and carlonGps, also exists, and nothing here
         * keeps the two pairs consistent.
         */
        private String carlat;
        private String carlon;
        private String controlpassword;
        private String countdown;
        private String id;
        private String orderno;
        /**
         * Money amounts are kept as strings exactly as received. Sums or comparisons need parsing
         * first, and a malformed value fails only at that parse, not when it is stored here.
         */
        private String orderprice;
        private String platenumber;
        private String minutemoney;
        /**
         * Unlike the money string beside it, the discount is an int, so it holds whole numbers
         * only and defaults to 0 when never set.
         */
        private int minutediscount;
        private String mileagemoney;
        private int mileagediscount;
        private String name;
        private String mobile;
        private String rentparkid;
        private String sn;
        private String vehicleid;
        private String modelname;
        private String ordertype;
        private String chargingstartdate;
        private String returnvehicledate;
        private String orderstatus;
        private String ordertime;
        private String strordertime;
        /**
         * Two separate lists of entry types whose fields are identical, kept apart only by the
         * field they arrive in. Either list may be null or empty, so check for null before
         * iterating.
         */
        private List<Orderinsurance1> orderinsurance_1;
        private List<Orderinsurance0> orderinsurance_0;
        /**
         * 0.0 is both the default for an unset double and a legal coordinate, so a zero here does
         * not prove the value was supplied.
         */
        private double carlatGps;
        private double carlonGps;
        private String sysDistance;
        private String paymentdate;//付款时间
        private String actualPaymentCost;//订单实际花费金额

        public int getIsredpack() {
            return isredpack;
        }

        /**
         * Like isRecommand, CarColor, vehiclePositionImgUrl, actualPaymentCost and bluetoothInfo,
         * this field has a getter but no setter. From outside the class it can only be filled by a
         * direct field write, and otherwise it keeps its default, 0 here.
         */
        private int isredpack;
        private String discountminmoney;

        public String getDiscountminmoney() {
            return discountminmoney;
        }

        public void setDiscountminmoney(String discountminmoney) {
            this.discountminmoney = discountminmoney;
        }

        public String getDiscountmileagemoney() {
            return discountmileagemoney;
        }

        public void setDiscountmileagemoney(String discountmileagemoney) {
            this.discountmileagemoney = discountmileagemoney;
        }

        /**
         * Declared after its accessors; field order has no effect on access, so the getter and
         * setter above read and write this field.
         */
        private String discountmileagemoney;

        public String getRentbranchname() {
            return rentbranchname;
        }

        public void setRentbranchname(String rentbranchname) {
            this.rentbranchname = rentbranchname;
        }

        public String getIsFirstUnLock() {
            return isFirstUnLock;
        }

        public void setIsFirstUnLock(String isFirstUnLock) {
            this.isFirstUnLock = isFirstUnLock;
        }

        public String getPaymentdate() {
            return paymentdate;
        }

        public void setPaymentdate(String paymentdate) {
            this.paymentdate = paymentdate;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        public String getCarlat() {
            return carlat;
        }

        public void setCarlat(String carlat) {
            this.carlat = carlat;
        }

        public String getCarlon() {
            return carlon;
        }

        public void setCarlon(String carlon) {
            this.carlon = carlon;
        }

        public String getControlpassword() {
            return controlpassword;
        }

        public void setControlpassword(String controlpassword) {
            this.controlpassword = controlpassword;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public void setOrderprice(String orderprice) {
            this.orderprice = orderprice;
        }

        public String getMinutemoney() {
            return minutemoney;
        }

        public void setMinutemoney(String minutemoney) {
            this.minutemoney = minutemoney;
        }

        public int getMinutediscount() {
            return minutediscount;
        }

        public void setMinutediscount(int minutediscount) {
            this.minutediscount = minutediscount;
        }

        public String getMileagemoney() {
            return mileagemoney;
        }

        public void setMileagemoney(String mileagemoney) {
            this.mileagemoney = mileagemoney;
        }

        public int getMileagediscount() {
            return mileagediscount;
        }

        public void setMileagediscount(int mileagediscount) {
            this.mileagediscount = mileagediscount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRentparkid() {
            return rentparkid;
        }

        public void setRentparkid(String rentparkid) {
            this.rentparkid = rentparkid;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
        }

        public String getModelname() {
            return modelname;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public void setPlatenumber(String platenumber) {
            this.platenumber = platenumber;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getChargingstartdate() {
            return chargingstartdate;
        }

        public void setChargingstartdate(String chargingstartdate) {
            this.chargingstartdate = chargingstartdate;
        }

        public String getReturnvehicledate() {
            return returnvehicledate;
        }

        public void setReturnvehicledate(String returnvehicledate) {
            this.returnvehicledate = returnvehicledate;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getStrordertime() {
            return strordertime;
        }

        public void setStrordertime(String strordertime) {
            this.strordertime = strordertime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's data.
         */
        public List<Orderinsurance1> getOrderinsurance_1() {
            return orderinsurance_1;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setOrderinsurance_1(List<Orderinsurance1> orderinsurance_1) {
            this.orderinsurance_1 = orderinsurance_1;
        }

        public List<Orderinsurance0> getOrderinsurance_0() {
            return orderinsurance_0;
        }

        public void setOrderinsurance_0(List<Orderinsurance0> orderinsurance_0) {
            this.orderinsurance_0 = orderinsurance_0;
        }

        /**
         * Nothing in this class assigns the field, so this can return null. Check it before
         * reading door, sign or code values.
         */
        public BlueToothEntity getBluetoothInfo() {
            return bluetoothInfo;
        }

        public double getCarlatGps() {
            return carlatGps;
        }

        public void setCarlatGps(double carlatGps) {
            this.carlatGps = carlatGps;
        }

        public double getCarlonGps() {
            return carlonGps;
        }

        public void setCarlonGps(double carlonGps) {
            this.carlonGps = carlonGps;
        }
        public String getSysDistance() {
            return sysDistance;
        }

        public void setSysDistance(String sysDistance) {
            this.sysDistance = sysDistance;
        }

        public String getActualPaymentCost() {
            return actualPaymentCost;
        }

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * The field name begins with a capital letter while its getter is getCarColor. Mapping by
         * field name sees CarColor, but bean-style mapping by getter name sees carColor.
         */
        private String CarColor;

        public String getCarColor() {
            return CarColor;
        }

        private String vehiclePositionImgUrl;

        public String getVehiclePositionImgUrl() {
            return vehiclePositionImgUrl;
        }

        /**
         * An int that defaults to 0 when absent, and only whole numbers fit.
         */
        private int vehicleEnergy;

        public int getVehicleEnergy() {
            return vehicleEnergy;
        }

        public void setVehicleEnergy(int vehicleEnergy) {
            this.vehicleEnergy = vehicleEnergy;
        }

        private String rentParkPosition;

        public String getRentParkPosition() {
            return rentParkPosition;
        }

        public void setRentParkPosition(String rentParkPosition) {
            this.rentParkPosition = rentParkPosition;
        }

        private String couponId;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }
        private int isRecommand;

        public int getIsRecommand() {
            return isRecommand;
        }
        private int isevent;

        public int getIsevent() {
            return isevent;
        }

        public void setIsevent(int isevent) {
            this.isevent = isevent;
        }

        private String mileage;

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }
        private int isGroup;//0:不是拼车单，1：是拼车单

        public int getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        private String guide;

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }
        /**
         * Stored independently of isGroup; nothing here requires it to be set only when isGroup is
         * 1.
         */
        private int groupNum;

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }
        private String priceUnit;

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }
    }

    /**
     * Every value is an opaque string passed along unchanged; this class neither validates nor
     * combines them.
     */
    public static class BlueToothEntity implements Serializable {

        private String sysCode;
        private String sign;
        private String rtCode;
        private String closeDoor;
        private String openDoor;
        private String findCar;
        private String bloothname;

        public String getCloseDoor() {
            return closeDoor;
        }

        public void setCloseDoor(String closeDoor) {
            this.closeDoor = closeDoor;
        }

        public String getSysCode() {
            return sysCode;
        }

        public void setSysCode(String sysCode) {
            this.sysCode = sysCode;
        }

        public String getRtCode() {
            return rtCode;
        }

        public void setRtCode(String rtCode) {
            this.rtCode = rtCode;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOpenDoor() {
            return openDoor;
        }

        public void setOpenDoor(String openDoor) {
            this.openDoor = openDoor;
        }

        public String getFindCar() {
            return findCar;
        }

        public void setFindCar(String findCar) {
            this.findCar = findCar;
        }

        /**
         * The getter name differs from the field it returns. Code that maps by getter names sees
         * bluetoothname, while code that maps by field names sees bloothname.
         */
        public String getBluetoothname() {
            return bloothname;
        }

    }

    /**
     * Has the same four String fields as Orderinsurance0, but the two are distinct types. A list
     * of one cannot be assigned where the other is expected without copying each entry.
     */
    public static class Orderinsurance1 implements Serializable {

        private String createdate;
        private String modifydate;
        private String insurancename;
        private String insurancemoney;

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getInsurancename() {
            return insurancename;
        }

        public void setInsurancename(String insurancename) {
            this.insurancename = insurancename;
        }

        /**
         * The amount stays a string, so parse it before totalling entries; it is null when never
         * supplied.
         */
        public String getInsurancemoney() {
            return insurancemoney;
        }

        public void setInsurancemoney(String insurancemoney) {
            this.insurancemoney = insurancemoney;
        }
    }

    /**
     * Same shape as Orderinsurance1, with dates and amount kept as unparsed strings that are null
     * until set.
     */
    public static class Orderinsurance0 implements Serializable {

        private String createdate;
        private String modifydate;
        private String insurancename;
        private String insurancemoney;

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getInsurancename() {
            return insurancename;
        }

        public void setInsurancename(String insurancename) {
            this.insurancename = insurancename;
        }

        public String getInsurancemoney() {
            return insurancemoney;
        }

        public void setInsurancemoney(String insurancemoney) {
            this.insurancemoney = insurancemoney;
        }
    }
}
