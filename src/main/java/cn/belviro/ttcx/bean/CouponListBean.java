/*
 * Holds a coupon list response: a code and message string plus a DataEntity with paging values and
 * a list of coupons. Every value is a String, so amounts, dates, page numbers and flags must be
 * parsed by the caller. Several ListEntity accessors use shorter names than the fields they touch:
 * getCode, getMoney, getExpires and getType read couponCode, couponMoney, isExpires and
 * couponType. Nested classes are Serializable along with the outer bean, so the whole response can
 * be passed as an Intent extra or inside a Bundle.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {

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
     * Page size and page number are kept as strings, so comparing or incrementing them needs
     * parsing first.
     */
    public static class DataEntity implements Serializable {
        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        private String pageSize;
        private String pageNumber;
        /**
         * Stays null until setList is called, so callers must check before iterating.
         */
        private List<ListEntity> list;

        public String getPageSize() {
            return pageSize;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One coupon; every field defaults to null until its setter runs.
         */
        public static class ListEntity implements Serializable {
            public void setId(String id) {
                this.id = id;
            }

            /**
             * Writes couponCode, which getCode reads back; the outer bean's own code field is
             * separate.
             */
            public void setCode(String couponCode) {
                this.couponCode = couponCode;
            }

            /**
             * Stores the amount as the given string, so "10.00" and "10" stay distinct values.
             */
            public void setMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setFromEnum(String fromEnum) {
                this.fromEnum = fromEnum;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            /**
             * Writes isExpires; it is read back through getExpires, not an is-prefixed getter.
             */
            public void setExpires(String isExpires) {
                this.isExpires = isExpires;
            }

            /**
             * Writes couponType, read back through getType.
             */
            public void setType(String couponType) {
                this.couponType = couponType;
            }

            /**
             * Unlike the other coupon fields, isUse keeps its field name in both accessors.
             */
            public String getIsUse() {
                return isUse;
            }

            public void setIsUse(String isUse) {
                this.isUse = isUse;
            }

            private String id;
            private String couponCode;
            private String couponMoney;
            private String remark;
            private String fromEnum;
            private String startDate;
            private String endDate;
            private String isExpires;
            private String couponType;
            private String customerId;
            private String createDate;
            private String modifyDate;
            private String isUse;
            private String useStatus;

            public String getId() {
                return id;
            }

            public String getCode() {
                return couponCode;
            }

            public String getMoney() {
                return couponMoney;
            }

            public String getRemark() {
                return remark;
            }

            public String getFromEnum() {
                return fromEnum;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getExpires() {
                return isExpires;
            }

            public String getType() {
                return couponType;
            }
        }
    }
}
