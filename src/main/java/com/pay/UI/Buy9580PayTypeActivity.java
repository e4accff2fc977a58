/*
 * Screen that lists payment channels for the amount chosen earlier. initViews shows the amount
 * from the num extra and calls loadData, which fetches channels from pay/channel, stops the
 * refresh spinner and builds the list. Tapping a channel starts Buy9580PayCardsDialog with the
 * displayed amount as num and the channel id as channelID.
 */
package com.pay.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.tools.ToolsActivity;
import com.google.gson.reflect.TypeToken;
import com.pay.R;
import com.pay.adapter.Buy9580TypeAdapter;
import com.pay.info.Buy9580InfoChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Buy9580PayTypeActivity extends Buy9580BaseActivity {
    private TextView buy9580Num;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_pay_type);

        initViews();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        buy9580Num = (TextView) findViewById(R.id.buy9580_num);
        // Double.valueOf normalizes the passed text, so 12 shows as 12.0, and this shown text is
        // what gets forwarded; a missing num extra makes Double.valueOf throw a
        // NullPointerException.
        buy9580Num.setText(Double.valueOf(intent.getStringExtra("num")) + "");
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);
        loadData();
    }

    /**
     * 商户获取存用的支付渠道
     */
    @Override
    protected void loadData(){
        String path = Buy9580Port.getPath("pay/channel");
        ToolsHttp.post(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // Clears the refresh indicator once the channel list has arrived.
                swipeRefreshLayout.setRefreshing(false);
                Type type = new TypeToken<ArrayList<Buy9580InfoChannel>>() {
                }.getType();
                final ArrayList<Buy9580InfoChannel> payTypeArray = GSON.fromJson(data, type);
                initPayTypeArray(payTypeArray);
            }
        });
    }

    /**
     * Each load builds a fresh adapter over the new list and replaces the old one; the click
     * handler reads the channel id from that same list by position.
     */
    private void initPayTypeArray(final ArrayList<Buy9580InfoChannel> payTypeArray) {
        RecyclerView buy9580TypeArray = (RecyclerView) findViewById(R.id.buy9580_type_array);
        buy9580TypeArray.setLayoutManager(new LinearLayoutManager(this));
        Buy9580TypeAdapter buy9580TypeAdapter = new Buy9580TypeAdapter(R.layout.buy9580_item_type, payTypeArray);
        buy9580TypeArray.setAdapter(buy9580TypeAdapter);
        buy9580TypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Forwards the displayed, already normalized amount rather than the original
                // extra.
                intent.putExtra("num", buy9580Num.getText().toString());
                intent.putExtra("channelID", payTypeArray.get(position).getId() + "");
                ToolsActivity.startClassNameActivity(context, intent, "com.pay.UI.Buy9580PayCardsDialog");
            }
        });
    }

}
