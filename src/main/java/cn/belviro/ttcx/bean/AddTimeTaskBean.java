package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Reply to adding a car reminder task: the new task id.
 */
public class AddTimeTaskBean implements Serializable {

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
        private int id;

        public int getId() {
            return id;
        }
    }
}
