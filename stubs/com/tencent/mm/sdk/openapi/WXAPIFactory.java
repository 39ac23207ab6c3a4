// Stand-in for the old WeChat SDK's WXAPIFactory (billing): the API it makes finds no WeChat (not installed, support level 0, sendReq false); only a test's own call to setPaidForTest(true) makes it report a pay-capable WeChat that accepts requests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean paidForTest;

    /** For tests only: with true, WeChat reports itself installed with pay support and accepts requests. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Both arguments are ignored here, while the SDK checks the installed WeChat; every answer
        // follows paidForTest, read anew on each call.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return paidForTest;
            }

            @Override
            public boolean isWXAppInstalled() {
                return paidForTest;
            }

            @Override
            public int getWXAppSupportAPI() {
                return paidForTest ? 570425345 : 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return paidForTest;
            }
        };
    }
}
