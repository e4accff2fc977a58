/* Stand-in for the Alipay share SDK's BaseReq (com.alipay.share.sdk.openapi), which no registry here serves: a request to or from Alipay, named by its transaction. */
package com.alipay.share.sdk.openapi;

public class BaseReq {

    public String transaction;
}
