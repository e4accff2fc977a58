/*
 * Shows the current user's referrer and that referrer's stats in a screen with a swipe-to-refresh
 * layout. onCreate sets the layout and calls initViews, which binds the refresh layout and then
 * calls loadData. loadData posts to the "merchant/inveter" path. On success it stops the refresh
 * spinner and parses the JSON with GSON into one model object. initHead and initRecommendArray
 * then fill the header and the stats rows from that object.
 */
package com.team.UI;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.image.ToolsImage;
import com.team.R;
import com.team.info.Buy9580InfoMerchantInveter;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxTimeTool;

public class Buy9580RecommendActivity extends Buy9580BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Indexed by the numeric level minus one, so level "1" picks v1 and level "3" picks v3.
     */
    private int[] levelImageResource = {
            R.drawable.buy9580_level_v1,
            R.drawable.buy9580_level_v2,
            R.drawable.buy9580_level_v3
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_recommend);
        initViews();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("merchant/inveter");
        ToolsHttp.post(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoMerchantInveter infoMerchantInveter =
                                GSON.fromJson(data, Buy9580InfoMerchantInveter.class);
                initHead(infoMerchantInveter);
                initRecommendArray(infoMerchantInveter);
            }
        });
    }

    @Override
    protected void initViews() {
        // Assigned before loadData because the success callback calls setRefreshing on this field.
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);
        loadData();
    }

    private void initHead(Buy9580InfoMerchantInveter infoMerchantInveter) {
        ImageView buy9580Head = findViewById(R.id.buy9580_head);
        ImageView buy9580ImageLevel = findViewById(R.id.buy9580_image_level);
        TextView buy9580LevelName = findViewById(R.id.buy9580_level_name);
        TextView buy9580RealName = findViewById(R.id.buy9580_real_name);
        TextView buy9580Mobile = findViewById(R.id.buy9580_mobile);
        ToolsImage.loadRoundImage(this, infoMerchantInveter.getHeadpic(), buy9580Head);
        String level = infoMerchantInveter.getLevel();
        // The level arrives as a string and is converted to an int before indexing; for example,
        // "2" becomes 2 and selects index 1, the v2 badge.
        buy9580ImageLevel.setImageResource(levelImageResource[RxDataTool.stringToInt(level) - 1]);
        buy9580Mobile.setText("手机号：" + infoMerchantInveter.getMobile());
        buy9580LevelName.setText(infoMerchantInveter.getLevelName());
        buy9580RealName.setText(infoMerchantInveter.getRealname());
    }

    private void initRecommendArray(Buy9580InfoMerchantInveter infoMerchantInveter) {
        TextView buy9580RegTime = findViewById(R.id.buy9580_reg_time);
        TextView buy9580Status = findViewById(R.id.buy9580_status);
        TextView buy9580MonthWater = findViewById(R.id.buy9580_month_water);
        TextView buy9580MonthSplit = findViewById(R.id.buy9580_month_split);
        TextView buy9580Child = findViewById(R.id.buy9580_child);
        // The registration time is concatenated into a string and then formatted by RxTimeTool
        // with a year-month-day pattern.
        buy9580RegTime.setText(RxTimeTool.getDate(infoMerchantInveter.getRegTime()+"","yyyy-MM-dd"));
        // A status of 0 shows "not verified"; any other value shows "verified".
        buy9580Status.setText(infoMerchantInveter.getInfoStatus()==0?"未认证":"已认证");
        int green = getResources().getColor(android.R.color.holo_green_light);
        int gray = getResources().getColor(android.R.color.darker_gray);
        // Uses the same status test as the label, so 0 is gray and every other value is green.
        buy9580Status.setTextColor(infoMerchantInveter.getInfoStatus()==0?gray:green);
        // Both amounts are shown exactly as the model returns them, prefixed with the yuan sign
        // and with no rounding.
        buy9580MonthWater.setText("¥" + infoMerchantInveter.getMonthWater());
        buy9580MonthSplit.setText("¥" + infoMerchantInveter.getMonthSplit());
        buy9580Child.setText(infoMerchantInveter.getChild() + "名");
    }
}
