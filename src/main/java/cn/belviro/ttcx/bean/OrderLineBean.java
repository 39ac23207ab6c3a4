/*
 * A mutable holder filled through setters. Because it is Serializable, it can be put in an Intent
 * or Bundle as an extra.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * What the order-detail part hands the route screen: car image, order type, group size and id.
 */
public class OrderLineBean implements Serializable {

    private String carImage;
    /**
     * ordertype is a String, the same type as OrderBean's text codes, while groupNum stays an int.
     */
    private String ordertype;
    private int groupNum;
    /**
     * orderId is a String, the same type as OrderBean's row id.
     */
    private String orderId;

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
