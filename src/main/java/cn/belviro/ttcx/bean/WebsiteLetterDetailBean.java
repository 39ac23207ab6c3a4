package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to reading one site message.
 */
public class WebsiteLetterDetailBean implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
