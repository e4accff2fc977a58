/*
 * Broadcast receiver that registers the app with WeChat, using the app id read from the
 * wannoo_scheme_wepay string resource.
 */
package com.velnemex.kagjlf.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pay.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("微信", "微信___onReceive");
        final String wechatId = context.getString(R.string.wannoo_scheme_wepay);
        // A new api object is created on every broadcast, and registration uses the same id the
        // api was created with.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, wechatId);
        // 将该app注册到微信
        api.registerApp(wechatId);
        Log.i("____AppRegister___", "将该app注册到微信");
    }

}
