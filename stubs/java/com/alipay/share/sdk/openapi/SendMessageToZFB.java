/* Stand-in for the Alipay share SDK's SendMessageToZFB (com.alipay.share.sdk.openapi), which no registry here serves: Req carries the message to share. */
package com.alipay.share.sdk.openapi;

public class SendMessageToZFB {

    public static class Req extends BaseReq {

        public APMediaMessage message;
    }
}
