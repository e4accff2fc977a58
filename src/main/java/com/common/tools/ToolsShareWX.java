/*
 * Static WeChat share helpers. initWX creates and registers the shared IWXAPI handle, and
 * shareFriend and shareZone both send through it, so initWX must run first or api stays null. Each
 * share builds a web-page message that links to the stored share URL. The message uses the app
 * icon as thumbnail, the app name as title and the given content as description. The two helpers
 * differ only in the target scene and the transaction tag.
 */
package com.common.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.common.image.ToolsImage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.module.wechat.pay.WechatPayTools;

public class ToolsShareWX {

    /**
     * The private constructor blocks instances; every member is static.
     */
    private ToolsShareWX() {
    }

    /**
     * This single handle is shared by all callers and replaced on each initWX call.
     */
    private static IWXAPI api;
    //微信appId
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";


    /**
     * 微信注册APi
     *
     * @param activity 当前Activity
     */
    public static final void initWX(Context activity) {
        // The third argument, true, asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * 微信分享_好友
     *
     * @param activity 当前Activity
     * @param content  内容
     */
    public static final void shareFriend(Activity activity, String content) {

        WXWebpageObject webpage = new WXWebpageObject();
        // The link is always the stored share URL; callers supply only the description text.
        webpage.webpageUrl = ToolsSP.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        Drawable icon = ToolsApp.getAppIcon(activity);
        Bitmap bitmap = ToolsImage.drawableToBitmap(icon);
        byte[] thumbData = ToolsImage.bitmapToByte(bitmap);
        msg.thumbData = thumbData;
        //分享_标题
        msg.title = ToolsApp.getAppName(activity);
        //分享_内容
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.transaction = WechatPayTools.getCurrTime();
        req.transaction = "WXSceneSession";
        req.message = msg;
        api.sendReq(req);
    }

    /**
     * 微信分享_朋友圈
     *
     * @param activity 当前Activity
     * @param content  内容
     */
    public static final void shareZone(Activity activity, String content) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ToolsSP.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);

        Drawable icon = ToolsApp.getAppIcon(activity);
        Bitmap bitmap = ToolsImage.drawableToBitmap(icon);
        byte[] thumbData = ToolsImage.bitmapToByte(bitmap);
        msg.thumbData = thumbData;

        //分享_标题
        msg.title = ToolsApp.getAppName(activity);
        //分享_内容
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timeline scene posts to the user's moments rather than to a chat, and the
        // transaction tag is the current time.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.transaction = WechatPayTools.getCurrTime();
        req.message = msg;
        api.sendReq(req);
    }
}
