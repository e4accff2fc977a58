/*
 * Receives Alipay share SDK callbacks. onCreate and onNewIntent pass each incoming intent to an
 * API built with the app's share id. onResp maps the response code to a WannooShareResult and a
 * message. It broadcasts both on ShareHelper.BROADCAST_ACTION, then closes with no animation.
 */
package com.velnemex.kagj.apshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.velnemex.kagj.R;
import com.velnemex.kagjbase.tools.share.ShareHelper;
import com.velnemex.kagjshare.share.WannooShareResult;

public class ShareEntryActivity extends Activity
        implements IAPAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent reuses it, so it depends on onCreate having already run.
     */
    private IAPApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("支付宝", "支付宝___onCreate");
        api = APAPIFactory.createZFBApi(getApplicationContext(), getString(R.string.wannoo_share_alipay), false);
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
    public void onResp(BaseResp baseResp) {
        String resultMessage;
        WannooShareResult resultCode;
        // Codes 0, -4, -2 and -1 map to OK, AUTH_DENIED, CANCEL and ERROR; any other code, for
        // example -3, falls through to FAILED.
        switch (baseResp.errCode) {
            case 0:
                resultCode = WannooShareResult.OK;
                resultMessage = "分享成功！";
                break;
            case -4:
                resultCode = WannooShareResult.AUTH_DENIED;
                resultMessage = "应用配置有点问题。";
                break;
            case -2:
                resultCode = WannooShareResult.CANCEL;
                resultMessage = "分享已取消！";
                break;
            case -1:
                resultCode = WannooShareResult.ERROR;
                resultMessage = "分享的参数有点问题。";
                break;
            default:
                resultCode = WannooShareResult.FAILED;
                resultMessage = "分享失败！";
                break;
        }

        Intent intent = new Intent();
        // The enum goes out as its ordinal, so receivers decode by position, and reordering the
        // WannooShareResult constants would change what each sent number means.
        intent.putExtra(ShareHelper.BROADCAST_RESULT_CODE, resultCode.ordinal());
        intent.putExtra(ShareHelper.BROADCAST_RESULT_MSG, resultMessage);
        intent.setAction(ShareHelper.BROADCAST_ACTION);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources means no transition plays as the activity closes.
        overridePendingTransition(0, 0);
    }
}
