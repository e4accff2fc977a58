/*
 * Stand-in for the Alipay share SDK's APAPIFactory (com.alipay.share.sdk.openapi), which no
 * registry here serves. The IAPApi it creates plays the Alipay app's part: handleIntent reads the
 * result from the intent's extras, int EXTRA_ERR_CODE (absent = -1, error) and String
 * EXTRA_ERR_STR, and hands it to IAPAPIEventHandler.onResp; sendReq takes the message as Alipay
 * would and answers the app the way Alipay does, by starting <package>.apshare.ShareEntryActivity
 * with the result: 0 (shared) when the message has something to share, else -1 (bad arguments).
 */
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class APAPIFactory {

    public static final String EXTRA_ERR_CODE = "_alipay_resp_errcode";
    public static final String EXTRA_ERR_STR = "_alipay_resp_errstr";

    /**
     * appId and checkSignature are ignored here, unlike the Alipay SDK, which uses appId to name
     * the app to Alipay.
     */
    public static IAPApi createZFBApi(final Context context, String appId, boolean checkSignature) {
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

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendMessageToZFB.Req)) {
                    return false;
                }
                APMediaMessage message = ((SendMessageToZFB.Req) req).message;
                boolean ok = message != null && (
                        message.mediaObject instanceof APWebPageObject
                                && !TextUtils.isEmpty(((APWebPageObject) message.mediaObject).webpageUrl)
                        || message.mediaObject instanceof APImageObject
                                && !TextUtils.isEmpty(((APImageObject) message.mediaObject).imagePath));
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".apshare.ShareEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_ERR_CODE, ok ? 0 : -1);
                context.startActivity(answer);
                return true;
            }
        };
    }
}
