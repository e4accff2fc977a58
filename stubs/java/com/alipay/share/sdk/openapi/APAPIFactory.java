/*
 * Stand-in for the Alipay share SDK's APAPIFactory (com.alipay.share.sdk.openapi), which no
 * registry here serves. The IAPApi it creates does not talk to Alipay: handleIntent reads the
 * result from the intent's extras, int EXTRA_ERR_CODE (absent = -1, error) and String
 * EXTRA_ERR_STR, and hands it to IAPAPIEventHandler.onResp.
 */
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class APAPIFactory {

    public static final String EXTRA_ERR_CODE = "_alipay_resp_errcode";
    public static final String EXTRA_ERR_STR = "_alipay_resp_errstr";

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            @Override
            public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
                if (intent == null || handler == null) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
