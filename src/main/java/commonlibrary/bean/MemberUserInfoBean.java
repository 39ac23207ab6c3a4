/*
 * Member profile response with the same code, message and data envelope as LoginedBean. Its
 * DataEntity is Serializable and adds balances, validation flags, a member fee and a member type.
 * isCompany and memberType are ints here and read 0 when never set, whereas the login bean keeps
 * isCompany as a string. Field names, not accessor names, decide what a field-based mapper fills.
 * userName here is camelCase, while the login bean uses username.
 */
package commonlibrary.bean;

import java.io.Serializable;

public class MemberUserInfoBean implements Serializable {

    /**
     * Status code kept as text rather than as a number.
     */
    private String code;
    private String message;
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Implements Serializable, and every field is a String or an int. A MemberUserInfoBean holding
     * data can therefore go through Java serialization.
     */
    public static class DataEntity implements Serializable{

        /**
         * accountMoney, viceRemainMoney, strMoney, isValidateIdCard, isValidateDrivingLicence and
         * memberFee have getters but no setters, so they can only be filled by field-level
         * mapping.
         */
        private String accountMoney;
        private String viceRemainMoney;
        private String userName;
        private String id;
        private String name;
        private String invitationcode;
        private String imgpath;
        private String messagesize;
        private String couponsize;
        private String integrate;
        private String emissions;
        private String remainmoney;
        private String mobile;
        private String auditstatus;
        private String totalRentHours;
        private String fuel;
        private String identityapprove;
        /**
         * Primitive int, so an absent value reads as 0 rather than null.
         */
        private int isCompany;
        private String companyName;
        private String idcardno;
        private String alipayScore;
        /**
         * Stored as a separate string next to accountMoney; nothing here derives one from the
         * other.
         */
        private String strMoney;
        private String strViceRemainMoney;
        private String isValidateIdCard;
        // 用户类型
        private int memberType;

        private String isValidateDrivingLicence;
        private String memberFee;

        public String getAccountMoney() {
            return accountMoney;
        }

        public String getStrMoney() {
            return strMoney;
        }

        public String getViceRemainMoney() {
            return viceRemainMoney;
        }

        public String getAlipayScore() {
            return alipayScore;
        }

        public void setAlipayScore(String alipayScore) {
            this.alipayScore = alipayScore;
        }

        /**
         * These accessors keep the lowercase spelling idcardno, unlike LoginedBean's getIdCardNo.
         */
        public String getIdcardno() {
            return idcardno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }
        public String getIsValidateIdCard() {
            return isValidateIdCard;
        }

        public String getIsValidateDrivingLicence() {
            return isValidateDrivingLicence;
        }

        public String getMemberFee() {
            return memberFee;
        }

        /**
         * The only one of the string money fields that has a setter.
         */
        public String getStrViceRemainMoney() {
            return strViceRemainMoney;
        }

        public void setStrViceRemainMoney(String strViceRemainMoney) {
            this.strViceRemainMoney = strViceRemainMoney;
        }

        /**
         * Returns 0 when the type was never set, because the field is a primitive int.
         */
        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }
        public String getIdentityApprove() {
            return identityapprove;
        }

        public void setIdentityApprove(String identityApprove) {
            this.identityapprove = identityApprove;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Writes the field name; the accessor pair is named for the nickname.
         */
        public void setNickName(String nickName) {
            this.name = nickName;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationcode = invitationCode;
        }

        public void setImgPath(String imgPath) {
            this.imgpath = imgPath;
        }

        /**
         * Writes messagesize under the Messsize spelling.
         */
        public void setMesssize(String messsize) {
            this.messagesize = messsize;
        }

        public void setCouponsize(String couponsize) {
            this.couponsize = couponsize;
        }

        public void setIntegrate(String integrate) {
            this.integrate = integrate;
        }

        public void setEmissions(String emissions) {
            this.emissions = emissions;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainmoney = remainMoney;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditstatus = auditStatus;
        }

        public void setTotalRentHours(String totalRentHours) {
            this.totalRentHours = totalRentHours;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }


        /**
         * The getters below return the stored strings as they are, with no parsing or defaulting.
         */
        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return name;
        }

        public String getInvitationCode() {
            return invitationcode;
        }

        public String getImgPath() {
            return imgpath;
        }

        public String getMesssize() {
            return messagesize;
        }

        public String getCouponsize() {
            return couponsize;
        }

        public String getIntegrate() {
            return integrate;
        }

        public String getEmissions() {
            return emissions;
        }

        public String getRemainMoney() {
            return remainmoney;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAuditStatus() {
            return auditstatus;
        }

        public String getTotalRentHours() {
            return totalRentHours;
        }

        public String getFuel() {
            return fuel;
        }

        /**
         * Returns the int flag as stored, or 0 if it was never set.
         */
        public int getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(int isCompany) {
            this.isCompany = isCompany;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
