/*
 * Reply with the user's identity data: one entity of Strings, including two status codes and three
 * image addresses, none of which can be changed from outside.
 */
package cn.belviro.ttcx.bean;

import java.io.Serializable;

/**
 * Identity verification data: name, ID number, photo URLs and the review status.
 */
public class UserInfoTokenBean extends BaseDataBean<UserInfoTokenBean.DataEntity> {

    public static class DataEntity implements Serializable {
        private String name;
        /**
         * auditStatus and identityApprove are separate String codes; compare them as text.
         */
        private String auditStatus;
        private String identityApprove;
        /**
         * A String, so leading zeros and a trailing letter in the number are kept.
         */
        private String idCardNo;
        private String driverLicenseImg;
        private String idCardImg;
        private String identityCardUrl;

        public String getName() {
            return name;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getIdentityApprove() {
            return identityApprove;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getDriverLicenseImg() {
            return driverLicenseImg;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getIdentityCardUrl() {
            return identityCardUrl;
        }
    }
}
