/* Stand-in for the Alipay share SDK's APImageObject (com.alipay.share.sdk.openapi), which no registry here serves: a picture file to share. */
package com.alipay.share.sdk.openapi;

public class APImageObject implements APMediaMessage.IMediaObject {

    public String imagePath;
}
