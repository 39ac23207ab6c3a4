/*
 * Builds a request signature as an uppercase MD5 hex string. generateSign sorts the request's URL
 * parameters by key and joins their values. It then prefixes a fixed string and the last path
 * segment of serviceUrl, and hashes the result with md5, which relies on toHexString and
 * byteToHex.
 */
package cn.belviro.ttcx.utils;

import commonlibrary.volley.RequestMap;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 生成提交请求的签名
 */

public class SignUtil {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String generateSign(String serviceUrl, RequestMap requestMap) {
        ConcurrentHashMap<String, String> paramsMap = requestMap.getUrlParams();
        // TreeMap orders the entries by key in natural String order; only the values are
        // concatenated, with no separators, so keys never enter the hash.
        Map<String, String> tempMap = new TreeMap<>(paramsMap);//排序
        Set<Map.Entry<String, String>> paramsSet = tempMap.entrySet();

        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry :
                paramsSet) {
            stringBuilder.append(entry.getValue());
        }

        // Takes the text after the last "/", so ".../api/login" gives "login"; with no "/", the
        // whole serviceUrl is used.
        String tmpParams = "SIGN_SECRET_PLACEHOLDER" + serviceUrl.substring(serviceUrl.lastIndexOf("/") + 1) + stringBuilder.toString();
        String md5ParamsStr = md5(tmpParams);

        return md5ParamsStr;
    }

    public static String md5(String str) {
        if (str != null) {
            try {
                // getBytes uses the platform default charset; a null str or a failed digest
                // returns null.
                return toHexString(MessageDigest.getInstance("MD5").digest(str.getBytes())).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 转换字节数组为16进制字串
     */
    private static String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }

    /**
     * 字节转换为十六进制
     *
     * @param b byte
     * @return 十六进制
     */
    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            // Maps a signed byte into 0..255: -1 becomes 255, which splits into d1 = 15 and d2 =
            // 15, giving "ff".
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
