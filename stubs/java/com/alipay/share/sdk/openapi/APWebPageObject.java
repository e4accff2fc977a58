/* Stand-in for the Alipay share SDK's APWebPageObject (com.alipay.share.sdk.openapi), which no registry here serves: a web page to share. */
package com.alipay.share.sdk.openapi;

public class APWebPageObject implements APMediaMessage.IMediaObject {

    public String webpageUrl;
}
