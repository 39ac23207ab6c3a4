/*
 * Static checks for phone, password and resident ID input, plus a screen-width passthrough; null
 * input is always rejected rather than thrown on.
 */
package commonlibrary.utils;

import android.content.Context;

import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.ScreenUtil;

/**
 * Input checks and screen size shared by the app's utilities.
 */
public class BaseUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /** 11 digits starting with 1. */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && AppUtil.isValidPhone(mobile);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }

    /** An 18-character resident ID number: 17 digits and the matching check character (0-9 or X). */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Weighted sum of the first 17 digits; its remainder mod 11 indexes ID_CHECK_CHARS, so
        // remainder 0 needs '1' and remainder 2 needs 'X', and a lowercase x passes through the
        // uppercase step.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }
}
