/*
 * Shows the status of the card-details and photo certification steps and links each row to its
 * certification screen. It first paints both labels from the statuses cached in ToolsSP, then
 * loadData asks the merchant/getStatus endpoint for fresh values, repaints the labels and writes
 * the values back to the cache. Returning from any launched screen triggers another load, so a
 * finished step shows its new status. Each status string maps to a label and a color, and unknown
 * values are shown the same way as "2".
 */
package com.zenlavio.UI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.zenlavio.R;
import com.zenlavio.info.Buy9580InfoStatus;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;

public class Buy9580CertificationIndexActivity extends Buy9580BaseActivity {
    /**
     * Pull-to-refresh container; its spinner is stopped once a status response arrives.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.buy9580_activity_certification);
        initViews();
    }

    @Override
    protected void initViews() {
        // The base activity's helper returns the refresh layout for this id.
        this.swipeRefreshLayout = this.initSwipeRefreshLayout(R.id.buy9580_swipe);
        String infoStatus = ToolsSP.getInfoStatus();
        String imageStatus = ToolsSP.getImageStatus();
        // Painting from the cache first gives the labels a value before the network answer comes
        // in.
        initInfoStatus(infoStatus);
        initImageStatus(imageStatus);
        this.loadData();
    }

    private void initInfoStatus(String infoStatus) {
        TextView buy9580InfoStatus = findViewById(R.id.buy9580_info_status);
        // Only "1" is shown in the green color; "0", "2", "3", "-1" and any other value use the
        // red one, and default shares the text of "2". A null status makes a String switch throw a
        // NullPointerException.
        switch (infoStatus){
            case "0":
                buy9580InfoStatus.setText("认证失败");
                buy9580InfoStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case "1":
                buy9580InfoStatus.setText("已认证");
                buy9580InfoStatus.setTextColor(Color.parseColor("#44BF97"));
                break;
            case "2":
                buy9580InfoStatus.setText("资料未完善");
                buy9580InfoStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case "3":
                buy9580InfoStatus.setText("资料审核中");
                buy9580InfoStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case "-1":
                buy9580InfoStatus.setText("商户被冻结");
                buy9580InfoStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            default:
                buy9580InfoStatus.setText("资料未完善");
                buy9580InfoStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
        }

        // The listener is set again on every repaint and replaces the previous one, so repeated
        // calls from loadData still leave a single listener.
        findViewById(R.id.buy9580_card_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolsCertification.toCardCertification(Buy9580CertificationIndexActivity.this.context);
            }
        });
    }

    private void initImageStatus(String imageStatus) {
        TextView buy9580ImageStatus = findViewById(R.id.buy9580_image_status);
        // Wired before the switch, so the photo row opens its certification screen whatever the
        // status is.
        findViewById(R.id.buy9580_photo_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolsCertification.toPhotoCertification(Buy9580CertificationIndexActivity.this.context);
            }
        });

        // Same code-to-label mapping as initInfoStatus.
        switch (imageStatus){
            case "0":
                buy9580ImageStatus.setText("认证失败");
                buy9580ImageStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case "1":
                buy9580ImageStatus.setText("已认证");
                buy9580ImageStatus.setTextColor(Color.parseColor("#44BF97"));
                break;
            case "2":
                buy9580ImageStatus.setText("资料未完善");
                buy9580ImageStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case "3":
                buy9580ImageStatus.setText("资料审核中");
                buy9580ImageStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case "-1":
                buy9580ImageStatus.setText("商户被冻结");
                buy9580ImageStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
            default:
                buy9580ImageStatus.setText("资料未完善");
                buy9580ImageStatus.setTextColor(Color.parseColor("#ffff4444"));
                break;
        }
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("merchant/getStatus");
        ToolsHttp.post(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580CertificationIndexActivity.this.swipeRefreshLayout.setRefreshing(false);
                // Both statuses are turned into strings with +"" so they match the switch cases,
                // e.g. a value 3 becomes "3".
                Buy9580InfoStatus buy9580InfoStatus = GSON.fromJson(data, Buy9580InfoStatus.class);
                Buy9580CertificationIndexActivity.this.initInfoStatus(buy9580InfoStatus.getInfoStatus()+"");
                Buy9580CertificationIndexActivity.this.initImageStatus(buy9580InfoStatus.getImgStatus()+"");
                // Saving to ToolsSP lets the next opening of this screen start from the latest
                // server answer.
                ToolsSP.putInfoStatus(buy9580InfoStatus.getInfoStatus()+"");
                ToolsSP.putImageStatus(buy9580InfoStatus.getImgStatus()+"");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen, whatever its codes, causes a fresh status request.
        loadData();
    }
}
