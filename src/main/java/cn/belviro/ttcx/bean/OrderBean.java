/*
 * Paged reply of the user's orders: getData().getList() returns order rows whose type and status
 * are Strings, so callers compare them as text. Each row also carries the cost, model, plate and
 * image, plus int flags for driver, first unlock and group size. PriceLogEntity is nested inside
 * the row type, but no row field holds a list of it; PriceDetailBean returns those lines on their
 * own.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * The user's orders. ordertype "0" is a plain rental, "11" a carpool; orderstatus 0 waiting
 * for pick-up, 10 billing, 20/30 waiting for payment.
 */
public class OrderBean extends BaseDataBean<OrderBean.DataEntity> {

    public static class DataEntity extends ListData<DataEntity.ListEntity> {

        public static class ListEntity implements Serializable {
            private String id;
            private String ordertype;
            private String reserveOrder;
            /**
             * A String, so the codes 0, 10, 20 and 30 must be compared as text, e.g.
             * "20".equals(orderstatus), not as numbers.
             */
            private String orderstatus;
            private String ordercost;
            private String modelname;
            private String plateNumber;
            private String imgurl;
            /**
             * These are int flags rather than booleans; compare them with numbers.
             */
            private int isDriver;
            private int isFirstUnLock;
            private int groupNum;

            public String getId() {
                return id;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public String getReserveOrder() {
                return reserveOrder;
            }

            public String getOrderstatus() {
                return orderstatus;
            }

            public String getOrdercost() {
                return ordercost;
            }

            public String getModelname() {
                return modelname;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getIsDriver() {
                return isDriver;
            }

            public int getIsFirstUnLock() {
                return isFirstUnLock;
            }

            public int getGroupNum() {
                return groupNum;
            }

            /**
             * One price line of an order: type 0 time, 1 mileage, 2 total, other extras.
             */
            public static class PriceLogEntity implements Serializable {
                /**
                 * type is a String code; compare it as text against "0", "1" and "2".
                 */
                private String type;
                private String typeText;
                private String money;

                public String getType() {
                    return type;
                }

                public String getTypeText() {
                    return typeText;
                }

                /**
                 * The setters on text and money let a caller relabel or reformat a line after it
                 * arrives; type has no setter.
                 */
                public void setTypeText(String typeText) {
                    this.typeText = typeText;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }
            }
        }
    }
}
