package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Money a carpool saves for the given time and distance.
 */
public class SaveMoneyBean implements Serializable {

    private String code;
    private String message;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String fee;

        public String getFee() {
            return fee;
        }
    }
}
