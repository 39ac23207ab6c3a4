/*
 * Not a reply envelope. It has no setters or constructor, so its three fields can only be read
 * from outside this class.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * One row of the recharge-method list: icon, name and an optional score.
 */
public class ChargeBean implements Serializable {

    private int icon;
    private String name;
    private String score;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
}
