/*
 * Receiver that, on any intent it gets, builds a WeChat API object with the app id from resources
 * and registers the app with WeChat.
 */
package com.velnemex.kagj.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnemex.kagj.R;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("微信","微信___onReceive");
        // The same resource string serves as both the API id and the id being registered.
        String wechatId = context.getString(R.string.wannoo_scheme_wepay);
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechatId);
        api.registerApp(wechatId);
        Log.i("____AppRegister___", "将该app注册到微信");
    }
}
