package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Invoice amount still available to the customer.
 */
public class ApplayMoneyCountBean implements Serializable {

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
        private String surplus;

        public String getSurplus() {
            return surplus;
        }
    }
}
