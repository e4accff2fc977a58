/*
 * Stand-in for RxTools' WechatShareTools (com.vondear.rxtools.module.wechat.share), which no
 * registry here serves: shares a web page link through the real WeChat open SDK
 * (com.tencent.mm.opensdk), to a chat, the timeline or the favourites.
 */
package com.vondear.rxtools.module.wechat.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareTools {

    public enum SharePlace {
        Friend, Zone, Favorites
    }

    private static IWXAPI api;

    /** Creates the WeChat API handle for appId and registers the app with WeChat. */
    public static void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /** Sends the page to WeChat; false when init was not called or WeChat refused the request. */
    public static boolean shareURL(WechatShareModel model, SharePlace place) {
        if (api == null) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = model.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = model.getTitle();
        message.description = model.getDescription();
        message.thumbData = model.getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        if (place == SharePlace.Zone) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (place == SharePlace.Favorites) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        return api.sendReq(req);
    }
}
