/*
 * Keeps only resultStatus from the map and ignores all other keys; a null map leaves the field
 * null.
 */
package cn.belviro.ttcx.bean;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns; "9000" in resultStatus means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
