package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Membership state of the user: data 0 means not a member.
 */
public class MemberActionBean implements Serializable {

    private String code;
    private String message;
    private int data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
