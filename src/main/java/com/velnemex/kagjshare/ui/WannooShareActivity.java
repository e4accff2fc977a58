/*
 * Shows a grid of share targets and sends the WannooShareExtra it was started with to a WeChat
 * chat, WeChat Moments, an Alipay friend or the clipboard. onCreate reads the extra, registers the
 * result receiver and builds the grid; a tap runs toShare, which hands off to shareWechat or
 * shareAlipay, and each builds an image or web-page message from the extra and returns whether the
 * SDK took the request. The outcome of a sent share comes back later as a broadcast, which
 * resultReceiver turns into a toast. The receiver is registered only when the extra is present,
 * and onDestroy repeats that check before unregistering.
 */
package com.velnemex.kagjshare.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.share.ShareHelper;
import com.velnemex.kagjbase.tools.share.WannooShareExtra;
import com.velnemex.kagjbase.tools.share.WannooShareMode;
import com.velnemex.kagjbase.tools.skip.SkipData;
import com.velnemex.kagjshare.R;
import com.velnemex.kagjshare.share.AdapterShare;
import com.velnemex.kagjshare.share.InfoShare;
import com.velnemex.kagjshare.share.WannooShareResult;
import com.vondear.rxtools.RxImageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板：列出可分享的平台，把 WannooShareExtra（"wannooData"）分享出去；
 * 分享结果由 "shareAction" 广播带回（见 ShareEntryActivity）
 */
public class WannooShareActivity extends KBaseActivity {

    /**
     * Read once in onCreate; null means the screen finished at once and never registered
     * resultReceiver.
     */
    private WannooShareExtra shareExtra;

    /** 分享结果：提示结果，成功则关闭面板 */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A broadcast with no code counts as OTHER, so only an explicit OK closes the panel;
            // the message is shown whatever the code.
            int code = intent.getIntExtra(ShareHelper.BROADCAST_RESULT_CODE, WannooShareResult.OTHER.ordinal());
            ToolsToast.showToast(intent.getStringExtra(ShareHelper.BROADCAST_RESULT_MSG));
            if (WannooShareResult.OK.ordinal() == code) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_share);

        shareExtra = getIntent().getParcelableExtra(SkipData.DATA);
        // Returning here skips registerReceiver, which is why onDestroy unregisters only when
        // shareExtra is non-null.
        if (shareExtra == null) {
            showDataErrorMustFinish();
            return;
        }
        registerReceiver(resultReceiver, new IntentFilter(ShareHelper.BROADCAST_ACTION));
        initView();
    }

    private void initView() {
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // Tapping the backdrop layout or the cancel button both close the panel.
        findViewById(R.id.wannoo_share_layout).setOnClickListener(close);
        findViewById(R.id.wannoo_share_cancel).setOnClickListener(close);

        List<InfoShare> list = new ArrayList<>();
        list.add(new InfoShare(R.drawable.wannoo_share_icon_wechat, "微信好友", WannooShareMode.WECHAT));
        list.add(new InfoShare(R.drawable.wannoo_share_icon_moments, "朋友圈", WannooShareMode.WECHAT_MOMENTS));
        list.add(new InfoShare(R.drawable.wannoo_share_icon_alipay, "支付宝", WannooShareMode.ALIPAY));
        // The copy-link entry is added only for a link share, so an image share shows three
        // targets and a link share four.
        if (!shareExtra.isShareImage()) {
            list.add(new InfoShare(R.drawable.wannoo_share_icon_url, "复制链接", WannooShareMode.URL));
        }

        RecyclerView recycler = (RecyclerView) findViewById(R.id.wannoo_share_recycler);
        // Four columns, so every target fits on one row.
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        AdapterShare adapter = new AdapterShare(new KBaseItemListener<InfoShare>() {
            @Override
            public void onClick(View itemView, int position, InfoShare info) {
                toShare(info.getShareMode());
            }
        });
        adapter.setData(list);
        recycler.setAdapter(adapter);
    }

    private void toShare(WannooShareMode mode) {
        boolean isSend;
        // Chat and Moments share one builder and differ only in the scene flag; any other mode
        // copies the URL and counts as sent.
        if (WannooShareMode.WECHAT == mode || WannooShareMode.WECHAT_MOMENTS == mode) {
            isSend = shareWechat(WannooShareMode.WECHAT_MOMENTS == mode);
        } else if (WannooShareMode.ALIPAY == mode) {
            isSend = shareAlipay();
        } else {
            ShareHelper.copyText(context, shareExtra.getShareUrl());
            isSend = true;
        }
        // isSend is false only when an SDK's sendReq refuses the request; a success is reported
        // later through the broadcast, not here.
        if (!isSend) {
            ToolsToast.showToast("分享失败！");
        }
    }

    /** 微信好友 / 朋友圈 */
    private boolean shareWechat(boolean isMoments) {
        // The same string resource is passed as the app id to both createWXAPI and registerApp.
        String appId = getString(R.string.wannoo_scheme_wepay);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);

        WXMediaMessage msg;
        // An image share carries only the file path; a link share adds title, description and a
        // thumbnail.
        if (shareExtra.isShareImage()) {
            WXImageObject image = new WXImageObject();
            image.imagePath = shareExtra.getShareImagePath();
            msg = new WXMediaMessage(image);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareExtra.getShareUrl();
            msg = new WXMediaMessage(webpage);
            msg.title = shareExtra.getShareTitle();
            msg.description = shareExtra.getShareDesc();
            // The launcher icon is encoded as PNG bytes and embedded as the WeChat thumbnail.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.wannoo_ic_launcher);
            msg.thumbData = RxImageTool.bitmap2Bytes(icon, Bitmap.CompressFormat.PNG);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a fresh transaction tag built from the current time in milliseconds.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneTimeline posts to Moments; WXSceneSession sends to a chat.
        req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /** 支付宝好友 */
    private boolean shareAlipay() {
        IAPApi api = APAPIFactory.createZFBApi(getApplicationContext(), getString(R.string.wannoo_share_alipay), false);

        APMediaMessage msg = new APMediaMessage();
        if (shareExtra.isShareImage()) {
            APImageObject image = new APImageObject();
            image.imagePath = shareExtra.getShareImagePath();
            msg.mediaObject = image;
        } else {
            APWebPageObject webpage = new APWebPageObject();
            webpage.webpageUrl = shareExtra.getShareUrl();
            msg.mediaObject = webpage;
            msg.title = shareExtra.getShareTitle();
            msg.description = shareExtra.getShareDesc();
            // Unlike WeChat, Alipay gets its thumbnail as a URL taken from the extra rather than
            // as embedded bytes.
            msg.thumbUrl = shareExtra.getShareThumbImage();
        }

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        return api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this check must match the one in onCreate.
        if (shareExtra != null) {
            unregisterReceiver(resultReceiver);
        }
    }
}
