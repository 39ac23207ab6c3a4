/*
 * A reply with a single value; the remaining amount is kept as a String, so callers parse it
 * before any arithmetic.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Invoice amount still available to the customer.
 */
public class ApplayMoneyCountBean extends BaseDataBean<ApplayMoneyCountBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String surplus;

        public String getSurplus() {
            return surplus;
        }
    }
}
