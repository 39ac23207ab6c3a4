package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to submitting a week-rental order.
 */
public class SubmitWeekOrderBean implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
