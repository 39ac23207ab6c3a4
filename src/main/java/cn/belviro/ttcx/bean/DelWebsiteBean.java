package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to deleting site messages.
 */
public class DelWebsiteBean implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
