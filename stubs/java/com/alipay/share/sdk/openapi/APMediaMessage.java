/* Stand-in for the Alipay share SDK's APMediaMessage (com.alipay.share.sdk.openapi), which no registry here serves: what is shared (mediaObject) with its title, description and thumbnail URL. */
package com.alipay.share.sdk.openapi;

public class APMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public String thumbUrl;
}
