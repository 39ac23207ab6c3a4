/*
 * Login response made of a code, a message and a DataBean holding the user's profile, with every
 * value stored as a string. Several DataBean accessors are named differently from the fields they
 * back. Code using the bean sees names such as getUserName and getNickName, while a field-based
 * mapper fills username and name.
 */
package commonlibrary.bean;

import java.io.Serializable;

public class LoginedBean implements Serializable{

    /**
     * Status code kept as text rather than as a number.
     */
    private String code;
    private String message;
    /**
     * Null until set; nothing in this class creates a DataBean.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Every field is a String, including the flags isNew and isCompany and all counts and
         * amounts, so any parsing or comparison is left to the caller.
         */
        private String loginUUID,  id,isNew,  username,  name,
                 imgpath,invitationcode , messagesize, couponsize, integrate,  fuel,
                            mobile,  auditstatus, totalRentHours, identityapprove,isCompany,
                companyName,idcardno,emissions,remainmoney;

        /**
         * idcardno and isNew have getters but no setters, so within Java they can only be filled
         * by field-level mapping.
         */
        public String getIdCardNo() {
            return idcardno;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getLoginUUID() {
            return loginUUID;
        }

        public void setLoginUUID(String loginUUID) {
            this.loginUUID = loginUUID;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Backed by the lowercase field username.
         */
        public String getUserName() {
            return username;
        }

        public void setUserName(String userName) {
            this.username = userName;
        }

        /**
         * Backed by the field name; the accessor pair is named for the nickname.
         */
        public String getNickName() {
            return name;
        }

        public void setNickName(String nickName) {
            this.name = nickName;
        }

        public String getInvitationCode() {
            return invitationcode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationcode = invitationCode;
        }

        public String getImgPath() {
            return imgpath;
        }

        public void setImgPath(String imgPath) {
            this.imgpath = imgPath;
        }

        /**
         * Backed by messagesize; the accessor name is spelled Messsize.
         */
        public String getMesssize() {
            return messagesize;
        }

        public void setMesssize(String messsize) {
            this.messagesize = messsize;
        }

        public String getCouponsize() {
            return couponsize;
        }

        public void setCouponsize(String couponsize) {
            this.couponsize = couponsize;
        }

        public String getIntegrate() {
            return integrate;
        }

        public void setIntegrate(String integrate) {
            this.integrate = integrate;
        }

        public String getEmissions() {
            return emissions;
        }

        public void setEmissions(String emissions) {
            this.emissions = emissions;
        }

        public String getRemainMoney() {
            return remainmoney;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainmoney = remainMoney;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAuditStatus() {
            return auditstatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditstatus = auditStatus;
        }

        public String getTotalRentHours() {
            return totalRentHours;
        }

        public void setTotalRentHours(String totalRentHours) {
            this.totalRentHours = totalRentHours;
        }

        public String getFuel() {
            return fuel;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public String getIdentityApprove() {
            return identityapprove;
        }

        public void setIdentityApprove(String identityApprove) {
            this.identityapprove = identityApprove;
        }

        /**
         * Backed by isCompany and exposed under the enterprise name; the stored string is returned
         * unconverted.
         */
        public String getIsEnterprise() {
            return isCompany;
        }

        public void setIsEnterprise(String isEnterprise) {
            this.isCompany = isEnterprise;
        }

        /**
         * Backed by companyName, with the same enterprise naming as getIsEnterprise.
         */
        public String getEnterpriseName() {
            return companyName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.companyName = enterpriseName;
        }
    }
}
