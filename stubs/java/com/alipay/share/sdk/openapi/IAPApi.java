/* Stand-in for the Alipay share SDK's IAPApi (com.alipay.share.sdk.openapi), which no registry here serves: the handle APAPIFactory.createZFBApi returns. */
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {

    /** Reads a share result from intent and passes it to handler; false when it carries none. */
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);

    /** Hands a request (SendMessageToZFB.Req) to Alipay; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
