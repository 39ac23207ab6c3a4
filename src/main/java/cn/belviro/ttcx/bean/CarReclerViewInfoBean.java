/*
 * Serializable holder whose only exposed value is a car name, read and written through its
 * accessors.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

public class CarReclerViewInfoBean implements Serializable {
    private String imageUrl;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    private String carName;
}
