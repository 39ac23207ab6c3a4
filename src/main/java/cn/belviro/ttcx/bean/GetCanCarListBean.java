/*
 * Holds the parsed result of a car-listing request: a text code and message at the top, a DataBean
 * wrapping a list of ListBean entries, and ServiceEnty entries attached to each ListBean as its
 * insurance and service lists. Almost every member only stores and returns a value. The one piece
 * of logic is ListBean.compareTo, which lets a list of entries be passed to Collections.sort to
 * order them by per-minute plus per-kilometre price, highest total first. All four types implement
 * Serializable, so the whole tree, nested lists included, can be serialized together; any new
 * nested type must be Serializable too.
 */
package cn.belviro.ttcx.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; code and message are Strings, so a success check compares text rather than
 * numbers, and data stays null until setData is called.
 */
public class GetCanCarListBean implements Serializable{

    private String code;
    private String message;
    /**
     * Null until set, so a caller reaching the entries must check both data and data.getList() for
     * null before iterating or sorting.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Adds no behaviour of its own; it only supplies the data.list level of nesting around the
     * entries.
     */
    public static class DataBean implements Serializable {
        /**
         * getList hands back this same reference, so sorting the returned list with
         * Collections.sort reorders the list held here in place.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            // Stores the given list as is; later changes made through that list show up through
            // getList.
            this.list = list;
        }

        /**
         * Almost every value is a String, so any numeric use needs parsing, as compareTo does for
         * the two price fields; only duration, mileageDiscount, minuteDiscount and icongroup are
         * ints, and they read as 0 when never set.
         */
        public static class ListBean implements Serializable, Comparable<ListBean> {

            private String vehiclePositionImgUrl;
            private String id;
            /**
             * Parsed with Double.valueOf in compareTo, so it must be null, empty or a decimal
             * number; any other text makes the comparison throw NumberFormatException and aborts
             * the sort.
             */
            private String minutePrice;
            /**
             * Added to minutePrice in compareTo, and counted only when minutePrice is also
             * non-empty.
             */
            private String kmsPrice;
            private String categoryName;
            private String categoryId;
            private String sn;
            private String priceUnit;
            private String carNum;
            private String images;
            private String fullName;
            private String carLife;
            private String introduction;
            private String categoryImg;
            private String latitude;
            private String longitude;
            private String dianliang;
            private String isOpenEvent;
            private String eventName;
            private String costSaving;
            /**
             * Start, mid and end points are each stored as separate longitude, latitude and name
             * Strings; nothing here checks that a triple is filled in together.
             */
            private String startPointLon;
            private String startPointLat;
            private String vehicleEnergy;
            private String startPointName;
            private String endPointLon;
            private String endPointLat;
            private String endPointName;
            private String isredpack;
            private String name;
            private String mobile;
            private String imgPath;
            private String gender;
            private String midPointLon;
            private String midPointLat;
            private String midPointName;
            private String orderGroupId;
            private String integrate;
            private String guide;
            private String isRecommand;
            private String carInsuranceId;
            private String driverInsuranceId;
            private String dayRentPrice;
            private String nightRentPrice;
            private String branchName;
            private String parkinglotName;
            private String effectEndTime;
            private String effectStartTime;
            /**
             * Primitive int, so an absent value reads as 0 and cannot be told apart from a real
             * zero.
             */
            private int duration;
            private int mileageDiscount;
            private int minuteDiscount;
            private String nondeductiblePrice;
            private String driverInsurancePrice;
            /**
             * An int, unlike the text fields around it, so setIcongroup takes a number rather than
             * a String.
             */
            private int icongroup;
            private String carColor;
            private String carAddress;
            /**
             * Both lists use the ServiceEnty type and stay null until set; callers must treat a
             * null list and an empty list as separate cases.
             */
            private List<ServiceEnty> insuranceList;
            private List<ServiceEnty> serviceList;

            public int getIcongroup() {
                return icongroup;
            }

            public void setIcongroup(int icongroup) {
                this.icongroup = icongroup;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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

            public String getOrderGroupId() {
                return orderGroupId;
            }

            public void setOrderGroupId(String orderGroupId) {
                this.orderGroupId = orderGroupId;
            }

            public void setVehicleEnergy(String vehicleEnergy) {
                this.vehicleEnergy = vehicleEnergy;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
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

            public String getCostSaving() {
                return costSaving;
            }

            public void setCostSaving(String costSaving) {
                this.costSaving = costSaving;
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

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getIntegrate() {
                return integrate;
            }

            public void setIntegrate(String integrate) {
                this.integrate = integrate;
            }

            public String getGuide() {
                return guide;
            }

            public void setGuide(String guide) {
                this.guide = guide;
            }

            public String getIsRecommand() {
                return isRecommand;
            }

            public void setIsredpack(String isredpack) {
                this.isredpack = isredpack;
            }

            public void setIsRecommand(String isRecommand) {
                this.isRecommand = isRecommand;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public String getCarInsuranceId() {
                return carInsuranceId;
            }

            public String getDriverInsuranceId() {
                return driverInsuranceId;
            }

            public void setCarInsuranceId(String carInsuranceId) {
                this.carInsuranceId = carInsuranceId;
            }

            public void setDriverInsuranceId(String driverInsuranceId) {
                this.driverInsuranceId = driverInsuranceId;
            }

            public String getIsredpack() {
                return isredpack;
            }

            public String getVehicleEnergy() {
                return vehicleEnergy;
            }

            public String getDayRentPrice() {
                return dayRentPrice;
            }

            public void setDayRentPrice(String dayRentPrice) {
                this.dayRentPrice = dayRentPrice;
            }

            public String getNightRentPrice() {
                return nightRentPrice;
            }

            public void setNightRentPrice(String nightRentPrice) {
                this.nightRentPrice = nightRentPrice;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getParkinglotName() {
                return parkinglotName;
            }

            public void setParkinglotName(String parkinglotName) {
                this.parkinglotName = parkinglotName;
            }

            public String getEffectEndTime() {
                return effectEndTime;
            }

            public void setEffectEndTime(String effectEndTime) {
                this.effectEndTime = effectEndTime;
            }

            public String getEffectStartTime() {
                return effectStartTime;
            }

            public void setEffectStartTime(String effectStartTime) {
                this.effectStartTime = effectStartTime;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getMileageDiscount() {
                return mileageDiscount;
            }

            public void setMileageDiscount(int mileageDiscount) {
                this.mileageDiscount = mileageDiscount;
            }

            public int getMinuteDiscount() {
                return minuteDiscount;
            }

            public void setMinuteDiscount(int minuteDiscount) {
                this.minuteDiscount = minuteDiscount;
            }

            public String getVehiclePositionImgUrl() {
                return vehiclePositionImgUrl;
            }

            public void setVehiclePositionImgUrl(String vehiclePositionImgUrl) {
                this.vehiclePositionImgUrl = vehiclePositionImgUrl;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            /**
             * Returns the stored list itself, so edits made by the caller change this entry.
             */
            public List<ServiceEnty> getInsuranceList() {
                return insuranceList;
            }

            public void setInsuranceList(List<ServiceEnty> insuranceList) {
                this.insuranceList = insuranceList;
            }

            public List<ServiceEnty> getServiceList() {
                return serviceList;
            }

            public void setServiceList(List<ServiceEnty> serviceList) {
                this.serviceList = serviceList;
            }

            public String getMinutePrice() {
                return minutePrice;
            }

            public void setMinutePrice(String minutePrice) {
                this.minutePrice = minutePrice;
            }

            public String getKmsPrice() {
                return kmsPrice;
            }

            public void setKmsPrice(String kmsPrice) {
                this.kmsPrice = kmsPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * An ordinary instance field even though it is declared among the methods; Java allows
             * field declarations anywhere in the class body, and it is serialized with the others.
             */
            private String price;
            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getCarLife() {
                return carLife;
            }

            public void setCarLife(String carLife) {
                this.carLife = carLife;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getCategoryImg() {
                return categoryImg;
            }

            public void setCategoryImg(String categoryImg) {
                this.categoryImg = categoryImg;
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

            public String getDianliang() {
                return dianliang;
            }

            public void setDianliang(String dianliang) {
                this.dianliang = dianliang;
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

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }

            public void setNondeductiblePrice(String nondeductiblePrice) {
                this.nondeductiblePrice = nondeductiblePrice;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public void setDriverInsurancePrice(String driverInsurancePrice) {
                this.driverInsurancePrice = driverInsurancePrice;
            }

            public String getCarAddress() {
                return carAddress;
            }

            public void setCarAddress(String carAddress) {
                this.carAddress = carAddress;
            }

            public String getCarColor() {
                return carColor;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            //每分钟+每公里倒序排序
            @Override
            public int compareTo(ListBean otherBean) {
                // Both totals start at 0, so an entry missing either price is compared as if its
                // total were 0.
                double otherTotalPrice = 0;//要比对的车辆价格
                double handerTotalPrice = 0;//被比对的车辆价格
                // otherBean must be non-null; a null argument throws NullPointerException here
                // before any price is read.
                String otherMinutePrice = otherBean.getMinutePrice();//要比对的每分钟价格
                String otherKmsPrice = otherBean.getKmsPrice();//要比对的每公里价格
                // The sign of the result is taken relative to this entry: a negative value places
                // this entry before otherBean.
                String handerMinutePrice = this.getMinutePrice();//被比对的每分钟价格
                String handerKmsPrice = this.getKmsPrice();//被比对的每公里价格
                //判断价格是否合理
                if (!TextUtils.isEmpty(otherMinutePrice) && !TextUtils.isEmpty(otherKmsPrice)) {
                    // Reached only when both strings are non-null and non-empty, since
                    // TextUtils.isEmpty is true for either; for example "0.5" and "1.5" give a
                    // total of 2.0.
                    otherTotalPrice = Double.valueOf(otherMinutePrice) + Double.valueOf(otherKmsPrice);
                }
                if (!TextUtils.isEmpty(handerMinutePrice) && !TextUtils.isEmpty(handerKmsPrice)) {
                    // Same rule for this entry; with "1.0" and "2.0" its total is 3.0.
                    handerTotalPrice = Double.valueOf(handerMinutePrice) + Double.valueOf(handerKmsPrice);
                }
                // The comparison is reversed to give descending order: with this at 3.0 and the
                // other at 2.0, the other is not greater, so -1 is returned and this entry sorts
                // first.
                if (otherTotalPrice > handerTotalPrice) {
                    return 1;
                } else if (otherTotalPrice < handerTotalPrice) {
                    // Totals are compared as raw doubles without rounding, so sums such as 0.1 +
                    // 0.2 and a stored 0.3 count as different, and the first sorts ahead.
                    return -1;
                } else {
                    // Equal totals, including two entries both missing prices at 0, return 0, so a
                    // stable sort such as Collections.sort keeps their original relative order.
                    return 0;
                }
            }
        }
    }

    /**
     * The element type of both insuranceList and serviceList on a ListBean; insuranceMoney is a
     * String, so any arithmetic on it needs parsing first, and nothing here checks its format.
     */
    public static class ServiceEnty implements Serializable {
        private String id;
        private String insuranceMoney;
        private String insuranceType;
        private String insuranceName;

        public String getInsuranceMoney() {
            return insuranceMoney;
        }

        public void setInsuranceMoney(String insuranceMoney) {
            this.insuranceMoney = insuranceMoney;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public void setInsuranceType(String insuranceType) {
            this.insuranceType = insuranceType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }
    }
}
