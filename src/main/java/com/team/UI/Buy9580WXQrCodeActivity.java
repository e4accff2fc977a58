/*
 * Shows an image loaded from the "wxqrcode" string extra of the launching intent; loadData is
 * empty because the URL comes only from the intent.
 */
package com.team.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.base.Buy9580BaseActivity;
import com.common.image.ToolsImage;
import com.team.R;

public class Buy9580WXQrCodeActivity extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_wxqr_code);
        initViews();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        ImageView buy9580WXQRCode = findViewById(R.id.buy9580_wx_qr_code);
        ToolsImage.loadImage(context, intent.getStringExtra("wxqrcode"), buy9580WXQRCode);
    }

    @Override
    protected void loadData() {

    }


}
