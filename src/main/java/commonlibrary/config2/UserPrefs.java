/*
 * Keeps the signed-in user's profile, city and member type as strings in a private
 * SharedPreferences file named "user_data", exposed through static getters and setters. init must
 * run once before any other method, because every method dereferences the static prefs and would
 * throw NullPointerException otherwise; later init calls are ignored. The two save methods copy a
 * server bean into shared keys, and getMemberInfo rebuilds a bean from those keys. A user_id of
 * "-1", the default when the key is absent, means nobody is signed in, and clear2 wipes the whole
 * file to reach that state.
 */
package commonlibrary.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import commonlibrary.bean.LoginedBean;
import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.bean.ShareCityBean;

public class UserPrefs {
    private static SharedPreferences prefs;
    private static Context appContext;

    public static void init(Context ctx) {
        if (null == prefs) {
            appContext = ctx;
            prefs = appContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        }
    }

    public static void saveLoginedUser(LoginedBean bean) {
        if (bean == null) {
            return;
        }
        // A bean whose getData() returns null passes the check above and then throws
        // NullPointerException on the first put. Each put is committed on its own, so every key is
        // written to disk synchronously before the next one, and a crash partway through leaves a
        // mix of old and new values.
        LoginedBean.DataBean data = bean.getData();
        prefs.edit().putString("user_id", data.getId()).commit();
        prefs.edit().putString("user_name", data.getUserName()).commit();
        prefs.edit().putString("user_nick_name", data.getNickName()).commit();
        prefs.edit().putString("user_invitation_code", data.getInvitationCode()).commit();
        prefs.edit().putString("user_image_path", data.getImgPath()).commit();
        prefs.edit().putString("user_remainMoney", data.getRemainMoney()).commit();

        prefs.edit().putString("user_mobile", data.getMobile()).commit();//手机号
        prefs.edit().putString("user_messsize", data.getMesssize()).commit();//未读通知个数
        prefs.edit().putString("user_integrate", data.getIntegrate()).commit();//用户积分
        prefs.edit().putString("auditStatus", data.getAuditStatus()).commit();//认证状态
        prefs.edit().putString("identityApprove", data.getIdentityApprove()).commit();//认证标识

        prefs.edit().putString("emissions", data.getEmissions()).commit();//碳减排
        prefs.edit().putString("isEnterprise", data.getIsEnterprise()).commit();//判断是否属于企业用户
        prefs.edit().putString("enterpriseName", data.getEnterpriseName()).commit();//企业名称
        prefs.edit().putString("fuel", data.getFuel()).commit();//节约燃油
        prefs.edit().putString("totalRentHours", data.getTotalRentHours()).commit();//使用时长
        prefs.edit().putString("couponsize", data.getCouponsize()).commit();//优惠券个数
        // Only this path stores loginUUID; saveMemberUser leaves any earlier value in place.
        prefs.edit().putString("loginUUID", data.getLoginUUID()).commit();//登陆唯一标识
        prefs.edit().putString("userIdName", data.getIdCardNo()).commit();//身份证姓名
    }

    public static void saveMemberUser(MemberUserInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Writes the same keys as saveLoginedUser, so whichever save ran last defines the stored
        // profile.
        MemberUserInfoBean.DataEntity data = bean.getData();
        prefs.edit().putString("user_id", data.getId()).commit();
        prefs.edit().putString("user_name", data.getUserName()).commit();
        prefs.edit().putString("user_nick_name", data.getNickName()).commit();
        prefs.edit().putString("user_invitation_code", data.getInvitationCode()).commit();
        prefs.edit().putString("user_image_path", data.getImgPath()).commit();
        prefs.edit().putString("user_remainMoney", data.getRemainMoney()).commit();

        prefs.edit().putString("user_mobile", data.getMobile()).commit();//手机号
        prefs.edit().putString("user_messsize", data.getMesssize()).commit();//未读通知个数
        prefs.edit().putString("user_integrate", data.getIntegrate()).commit();//用户积分
        prefs.edit().putString("auditStatus", data.getAuditStatus()).commit();//认证状态
        prefs.edit().putString("identityApprove", data.getIdentityApprove()).commit();//认证标识

        prefs.edit().putString("emissions", data.getEmissions()).commit();//碳减排
        // The company flag is stored as a string built with + "", which getMemberInfo later parses
        // back with Integer.valueOf.
        prefs.edit().putString("isEnterprise", data.getIsCompany() + "").commit();//判断是否属于企业用户
        prefs.edit().putString("enterpriseName", data.getCompanyName()).commit();//企业名称
        prefs.edit().putString("fuel", data.getFuel()).commit();//节约燃油
        prefs.edit().putString("totalRentHours", data.getTotalRentHours()).commit();//使用时长
        prefs.edit().putString("couponsize", data.getCouponsize()).commit();//优惠券个数
        prefs.edit().putString("userIdName", data.getIdcardno()).commit();//身份证姓名
    }

    public static MemberUserInfoBean.DataEntity getMemberInfo() {
        MemberUserInfoBean.DataEntity dataEntity = new MemberUserInfoBean.DataEntity();
        // When no user is stored, the entity comes back with only its constructor defaults, not
        // the per-key defaults below.
        if (TextUtils.equals("-1", getUserId())) {
            return dataEntity;
        }
        dataEntity.setId(prefs.getString("user_id", "-1"));
        dataEntity.setUserName(prefs.getString("user_name", ""));
        dataEntity.setNickName(prefs.getString("user_nick_name", ""));
        dataEntity.setInvitationCode(prefs.getString("user_invitation_code", ""));
        dataEntity.setImgPath(prefs.getString("user_image_path", ""));
        // Counter keys default to "0" here, while their plain getters such as getCouponSize
        // default to "", so reading the same key two ways can give different empty values.
        dataEntity.setMesssize(prefs.getString("user_messsize", "0"));
        dataEntity.setCouponsize(prefs.getString("couponsize", "0"));
        dataEntity.setIntegrate(prefs.getString("user_integrate", ""));
        dataEntity.setEmissions(prefs.getString("emissions", ""));
        dataEntity.setRemainMoney(prefs.getString("user_remainMoney", ""));
        dataEntity.setMobile(prefs.getString("user_mobile", ""));
        dataEntity.setAuditStatus(prefs.getString("auditStatus", "0"));
        dataEntity.setTotalRentHours(prefs.getString("totalRentHours", "0"));
        dataEntity.setFuel(prefs.getString("fuel", ""));
        dataEntity.setIdentityApprove(prefs.getString("identityApprove", ""));
        // The stored value must be an integer string. Anything else, including an empty string
        // written through setIsEnterprise, makes Integer.valueOf throw NumberFormatException out
        // of this method.
        dataEntity.setIsCompany(Integer.valueOf(prefs.getString("isEnterprise", "0")));
        dataEntity.setCompanyName(prefs.getString("enterpriseName", ""));
        // memberType is an int key written only by setMemberType, never by either save method.
        dataEntity.setMemberType(prefs.getInt("memberType", 0));
        dataEntity.setIdcardno(prefs.getString("userIdName", ""));
        return dataEntity;
    }


    public static String getIdentityApprove() {
        return prefs.getString("identityApprove", "");
    }

    public static void saveShareCity(ShareCityBean bean) {
        if (bean == null) {
            return;
        }
        // The city keys live in the same file as the user keys, so clear2 also forgets the chosen
        // city.
        prefs.edit().putString("city_id", bean.getCityId()).commit();
        prefs.edit().putString("cityName", bean.getCityName()).commit();
    }

    public static void setIdentityApprove(String setIdentityApprove) {
        prefs.edit().putString("identityApprove", setIdentityApprove).commit();
    }
    public static void clear2() {
        // Removes every key, including city and member type, so afterwards getUserId returns "-1"
        // and isLoggedIn returns false.
        prefs.edit().clear().commit();
    }

    public static String getUserId() {
        return prefs.getString("user_id", "-1");
    }

    public static String  getUserIdValue() {
        // Reads the same key with the same default as getUserId.
        return prefs.getString("user_id", "-1");
    }

    public static boolean isLoggedIn() {
        String id =prefs.getString("user_id", "-1");
        // Signed-in status rests only on user_id differing from the "-1" sentinel, so a stored
        // empty string counts as signed in.
        return !id.equals("-1");
    }

    public static String getUserName() {
        return prefs.getString("user_name", "");
    }

    public static String getNickName() {
        return prefs.getString("user_nick_name", "");
    }
    public static String getMobile() {
        return prefs.getString("user_mobile", "");
    }
    /** A changed phone: it is also the user name the password change sends. */
    public static void setMobile(String mobile) {
        prefs.edit().putString("user_name", mobile).commit();
        prefs.edit().putString("user_mobile", mobile).commit();
    }

    public static String getCouponSize() {
        return prefs.getString("couponsize", "");
    }

    public static void setCouponSize(String couponSize) {
        prefs.edit().putString("couponsize", couponSize).commit();
    }

    public static void setNickName(String nickName) {
        // Unlike the other setters this uses apply, so the disk write happens asynchronously,
        // though getters see the new value at once.
        prefs.edit().putString("user_nick_name", nickName).apply();
    }

    public static void setRemainMoney(String remainMoney) {
        prefs.edit().putString("user_remainMoney", remainMoney).commit();
    }


    public static void setMemberType(int type) {
        prefs.edit().putInt("memberType", type).commit();
    }

    public static int getMemberType() {
        return prefs.getInt("memberType", 0);
    }

    public static String getCityId() {
       return prefs.getString("city_id", "");
    }

    public static String getCityName() {
        return prefs.getString("cityName", "");
    }

    public static String getIsEnterprise() {
        return prefs.getString("isEnterprise", "");
    }
    public static void setIsEnterprise(String isEnterprise) {
          prefs.edit().putString("isEnterprise", isEnterprise).commit();
    }

    public static String getEnterpriseName() {
        return prefs.getString("enterpriseName", "");
    }
    public static void setEnterpriseName(String enterpriseName) {
        prefs.edit().putString("enterpriseName", enterpriseName).commit();
    }

    public static String getLoginUUID() {
        return prefs.getString("loginUUID", "");
    }

    public static String getUserIdName() {
        return prefs.getString("userIdName", "");
    }
}
