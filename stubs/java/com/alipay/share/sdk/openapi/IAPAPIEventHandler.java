/* Stand-in for the Alipay share SDK's IAPAPIEventHandler (com.alipay.share.sdk.openapi), which no registry here serves: receives what IAPApi.handleIntent finds. */
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
