/*
 * Holds one stateless float helper built from Math.max and Math.min.
 */
package cn.belviro.ttcx.utils;

/**
 * 数学计算工具类
 */
public class MathUtil {
    /**
     * 返回 val 与 min、max 中较小者两者间的较大值
     */
    public static float clamp(float val, float min, float max) {
        return Math.max(val, Math.min(min, max));
    }
}
