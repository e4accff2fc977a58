/*
 * Shares the stored share URL to WeChat through WechatShareTools. The app's label is used as the
 * title and its icon, compressed to PNG bytes, as the thumbnail.
 */
package com.common.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.common.image.ToolsImage;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.module.wechat.share.WechatShareModel;
import com.vondear.rxtools.module.wechat.share.WechatShareTools;

public class ToolsShare {
    private ToolsShare() {

    }

    public static final void weChatShareFriend(Activity activity, String wxAppId, String desc, WechatShareTools.SharePlace sharePlace) {
        // The share tool is initialised with the given app id on every call, before the share is
        // sent.
        WechatShareTools.init(activity, wxAppId);

        String shareTitle = ToolsApp.getAppName(activity);
        Drawable drawableIcon = ToolsApp.getAppIcon(activity);
        Bitmap bitmap = ToolsImage.drawableToBitmap(drawableIcon);
        byte[] bitmaps = RxImageTool.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);

        // The URL comes from ToolsSP.putShareUrl and is null if none was stored.
        WechatShareModel wechatShareModel = new WechatShareModel(ToolsSP.getShareUrl(), shareTitle, desc, bitmaps);

        // sharePlace chooses where the share is sent.
        WechatShareTools.shareURL(wechatShareModel, sharePlace);
    }
}
