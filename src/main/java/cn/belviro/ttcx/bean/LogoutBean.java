package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Login validity: data 0 means the login has expired.
 */
public class LogoutBean implements Serializable {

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
