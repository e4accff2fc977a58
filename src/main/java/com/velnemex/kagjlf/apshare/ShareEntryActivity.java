/*
 * Receives the result of an Alipay share and turns it into an app-wide broadcast. onCreate and
 * onNewIntent both pass the incoming intent to the SDK, which calls back into onResp. onResp maps
 * the error code to a WannooShareResult and a message, broadcasts both under ShareHelper's action
 * and keys, then closes without an animation.
 */
package com.velnemex.kagjlf.apshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.pay.R;
import com.velnemex.kagjbase.tools.share.ShareHelper;
import com.velnemex.kagjshare.share.WannooShareResult;

public class ShareEntryActivity extends Activity implements IAPAPIEventHandler {

    private IAPApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("支付宝", "支付宝___onCreate");
        // The app id comes from a string resource, and the api built here is reused by
        // onNewIntent, so it must exist before any later intent arrives.
        api = APAPIFactory.createZFBApi(
                getApplicationContext(),
                getString(R.string.wannoo_share_alipay), false
        );
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WannooShareResult result;
        String msg;
        // Only codes 0, -1, -2 and -4 are named, so for example a code of -3 falls through to
        // FAILED with the generic failure message.
        switch (resp.errCode) {
            case 0:
                result = WannooShareResult.OK;
                msg = "分享成功！";
                break;
            case -1:
                result = WannooShareResult.ERROR;
                msg = "分享的参数有点问题。";
                break;
            case -2:
                result = WannooShareResult.CANCEL;
                msg = "分享已取消！";
                break;
            case -4:
                result = WannooShareResult.AUTH_DENIED;
                msg = "应用配置有点问题。";
                break;
            default:
                result = WannooShareResult.FAILED;
                msg = "分享失败！";
        }

        Intent intent = new Intent();
        // The result is sent as its ordinal, so receivers depend on WannooShareResult keeping the
        // same constant order; reordering the enum changes what a sent number means.
        intent.putExtra(ShareHelper.BROADCAST_RESULT_CODE, result.ordinal());
        intent.putExtra(ShareHelper.BROADCAST_RESULT_MSG, msg);
        intent.setAction(ShareHelper.BROADCAST_ACTION);
        sendBroadcast(intent);

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation ids removes the exit transition, so the screen disappears
        // without a visible animation.
        overridePendingTransition(0, 0);
    }
}
