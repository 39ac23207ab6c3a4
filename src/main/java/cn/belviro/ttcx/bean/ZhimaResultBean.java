package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to the Sesame credit score request, as read by ZhimaParamsModel.
 */
public class ZhimaResultBean implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
