// Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay, so every payment answers resultStatus "6001" (user cancelled); only a test's own call to setPaidForTest(true) makes it answer "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payV2 calls answer paid ("9000") or, with false, cancelled again. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Ignores orderInfo and answers at once, whereas Alipay's payV2 blocks while its checkout
     * runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "cancelled");
        return result;
    }
}
