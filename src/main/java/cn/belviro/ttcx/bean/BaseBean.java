package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply envelope with only a code and a message.
 */
public class BaseBean implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
