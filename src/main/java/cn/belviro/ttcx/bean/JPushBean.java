/*
 * Not a reply envelope: a mutable holder whose only field is the int car id.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * A push message that names a car to open.
 */
public class JPushBean implements Serializable {

    private int carId;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }
}
