/*
 * A reply with a single value; the fee is a String, so callers parse it before showing or adding
 * it.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Money a carpool saves for the given time and distance.
 */
public class SaveMoneyBean extends BaseDataBean<SaveMoneyBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String fee;

        public String getFee() {
            return fee;
        }
    }
}
