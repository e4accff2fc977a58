/* Stand-in for the Alipay share SDK's BaseReq (com.alipay.share.sdk.openapi), which no registry here serves: a request from Alipay (none carry data here). */
package com.alipay.share.sdk.openapi;

public class BaseReq {
}
