/*
 * Callback interface that hands a single string result to its caller.
 */
package cn.belviro.ttcx.config;

public interface OnStringResultListener {
    /**
     * 返回结果
     */
    void onResult(String result);
}
