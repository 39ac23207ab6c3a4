package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Money a carpool saves for the given time and distance.
 */
public class SaveMoneyBean extends BaseBean {

    private DataEntity data;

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
