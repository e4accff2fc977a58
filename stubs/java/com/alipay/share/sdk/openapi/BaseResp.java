/* Stand-in for the Alipay share SDK's BaseResp (com.alipay.share.sdk.openapi), which no registry here serves: the result of a share (errCode 0 ok, -1 error, -2 cancel, -4 auth denied). */
package com.alipay.share.sdk.openapi;

public class BaseResp {

    public int errCode;
    public String errStr;
}
