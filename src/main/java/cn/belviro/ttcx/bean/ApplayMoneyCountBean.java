package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Invoice amount still available to the customer.
 */
public class ApplayMoneyCountBean extends BaseBean {

    private DataEntity data;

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
