/*
 * Encodes bytes as Base64 with the standard alphabet and "=" padding, inserting a space after
 * every 60 output characters.
 */
package commonlibrary.util;

public class Base64Encoder {
    private static final char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public Base64Encoder() {
    }

    public static String encode(byte[] data) {
        int i = data.length;
        StringBuffer buffer = new StringBuffer(data.length * 3 / 2);
        int j = i - 3;
        int k = 0;
        // a space is inserted after every 15 groups of four characters
        for (int groups = 0; k <= j; k += 3) {
            // Three bytes form one 24-bit value, which is split into four 6-bit alphabet indices;
            // for example, 0x4D 0x61 0x6E gives "TWFu".
            int n = (0xFF & data[k]) << 16 | (0xFF & data[(k + 1)]) << 8 | 0xFF & data[(k + 2)];
            buffer.append(BASE64_CHARS[(n >> 18 & 0x3F)]);
            buffer.append(BASE64_CHARS[(n >> 12 & 0x3F)]);
            buffer.append(BASE64_CHARS[(n >> 6 & 0x3F)]);
            buffer.append(BASE64_CHARS[(n & 0x3F)]);
            // The space follows each fifteenth group, so input of exactly 45 bytes ends with a
            // trailing space.
            if (groups >= 14) {
                buffer.append(" ");
                groups = 0;
            } else {
                groups++;
            }
        }
        // Leftover bytes are padded with zero bits. Two remaining bytes give three characters plus
        // "=", so 0x4D 0x61 gives "TWE=", and one byte gives two characters plus "==". Empty input
        // returns an empty string, and null throws NullPointerException.
        if (k == i - 2) {
            int m = (0xFF & data[k]) << 16 | (0xFF & data[(k + 1)]) << 8;
            buffer.append(BASE64_CHARS[(m >> 18 & 0x3F)]);
            buffer.append(BASE64_CHARS[(m >> 12 & 0x3F)]);
            buffer.append(BASE64_CHARS[(m >> 6 & 0x3F)]);
            buffer.append("=");
        } else if (k == i - 1) {
            int l = (0xFF & data[k]) << 16;
            buffer.append(BASE64_CHARS[(l >> 18 & 0x3F)]);
            buffer.append(BASE64_CHARS[(l >> 12 & 0x3F)]);
            buffer.append("==");
        }
        return buffer.toString();
    }
}
