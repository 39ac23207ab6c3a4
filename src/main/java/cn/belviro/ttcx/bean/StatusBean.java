package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply envelope with a code, a message and a top-level date.
 */
public class StatusBean implements Serializable {

    private String code;
    private String message;
    private String date;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
