/*
 * Reply telling whether the user is an enterprise customer. The flag is a String, so callers
 * compare its text rather than test a boolean.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Whether the user is an enterprise customer, and the company name.
 */
public class IsCompanyBean extends BaseDataBean<IsCompanyBean.DataBean> {

    public static class DataBean implements Serializable {
        private String isCompanyCustomer;
        private String companyName;

        public String getIsCompanyCustomer() {
            return isCompanyCustomer;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
