/*
 * Holds one double amount as a Serializable value, 0 until setCountMoney is called.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable {

    private double countMoney;

    public double getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(double count) {
        countMoney = count;
    }
}
