/*
 * Fetches the user's share QR code from "spread/share", stores its URL through ToolsSP and draws
 * it as a 310 by 310 QR image. The share button opens Buy9580ShareDialog by class name. The
 * request starts from initViews, so a tap before the reply arrives opens the dialog before this
 * response's URL is stored.
 */
package com.zentarel.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsSP;
import com.zentarel.R;
import com.zentarel.info.Buy9580InfoQrCode;
import com.zentarel.info.Buy9580SpreadPort;
import com.vondear.rxtools.view.RxQRCode;

public class Buy9580SpreadShareActivity extends Buy9580BaseActivity {
    private ImageView buy9580QR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_spread_share);
        initViews();
    }

    @Override
    protected void initViews() {
        buy9580QR = (ImageView) findViewById(R.id.buy9580_qr);

        findViewById(R.id.buy9580_spread_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolsActivity.startClassNameActivity(context, "com.share.UI.Buy9580ShareDialog");
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath(Buy9580SpreadPort.SPREAD_SHARE);
        ToolsHttp.post(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580InfoQrCode buy9580InfoQrCode = GSON.fromJson(data, Buy9580InfoQrCode.class);
                ToolsSP.putShareUrl(buy9580InfoQrCode.getQrUrl());
                // The URL is stored first and then drawn, so the saved value and the rendered code
                // come from the same reply.
                RxQRCode.createQRCode(buy9580InfoQrCode.getQrUrl(), 310, 310, buy9580QR);
            }

        });
    }
}
