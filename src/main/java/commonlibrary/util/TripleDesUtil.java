/*
 * Encrypts a string with Triple DES in CBC mode and returns the result Base64-encoded and then
 * URL-encoded, for use in a request URL.
 */
package commonlibrary.util;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesUtil {
    private static String Algorithm = "desede"; // 定义 加密算法,可用 DES,DESede,Blowfish

    private static String encrypt3Des(String string) throws Exception {
        String seckey = "REPLACE_WITH_24_BYTE_KEY";
        String seciv = "01234567";

        // The key and IV come from the strings' bytes in the platform default charset.
        // DESedeKeySpec uses the first 24 key bytes, and CBC needs an 8-byte IV.
        DESedeKeySpec dks = new DESedeKeySpec(seckey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm);
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(seciv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encryptData = cipher.doFinal(string.getBytes("utf-8"));
        return Base64Encoder.encode(encryptData);
    }

    public static String encryptForUrl(String data) {
        String decryptData ;
        try {
            decryptData = encrypt3Des(data);
            // URL encoding also turns the spaces that Base64Encoder inserts every 60 characters
            // into "+". Any failure is rethrown unchecked.
            decryptData = URLEncoder.encode(decryptData, "utf-8");
        } catch (Exception e) {
            throw new RuntimeException("UnsupportedEncodingException" + e.getMessage(), e);
        }
        return decryptData;
    }
}
