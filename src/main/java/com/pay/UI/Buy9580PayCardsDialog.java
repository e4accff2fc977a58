/*
 * Dialog-styled screen that lists the user's credit cards and turns a tapped card into a payment
 * order. initViews sizes the window and starts loadData, whose callback parses cards from
 * creditcard/index and builds the list. Tapping a card posts its id with the channel and amount
 * from the launching intent to pay/order, then decodes the returned base64 page and opens it
 * through ToolsWeb.
 */
package com.pay.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsEncrypt;
import com.common.tools.ToolsWeb;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.pay.R;
import com.pay.adapter.Buy9580CardAdapter;
import com.pay.info.Buy9580InfoCard;
import com.pay.info.Buy9580InfoPay;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Buy9580PayCardsDialog extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews runs, since it looks up views with findViewById.
        setContentView(R.layout.buy9580_dialog_pay_cards);

        initViews();
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        // Stretches the window to full width while its height follows the content, centred on
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        findViewById(R.id.buy9580_pay_add_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(context, "com.bank.UI.KgjAddBankActivity");
                // Closing here means leaving the add-bank screen returns to the screen before this
                // dialog, not to the dialog.
                finish();
            }
        });

        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("creditcard/index");
        ToolsHttp.post(path, this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {

                Type type = new TypeToken<ArrayList<Buy9580InfoCard>>() {
                }.getType();
                // Parses the response as a JSON array of cards; the adapter and the click handler
                // both index into this same list.
                ArrayList<Buy9580InfoCard> buy9580InfoCards = GSON.fromJson(data, type);
                initCardArray(buy9580InfoCards);

            }
        });
    }

    /**
     * 卡列表渲染
     *
     * @param buy9580InfoCards
     */
    private void initCardArray(final ArrayList<Buy9580InfoCard> buy9580InfoCards) {
        Buy9580CardAdapter buy9580CardAdapter = new Buy9580CardAdapter(R.layout.buy9580_item_card, buy9580InfoCards);
        RecyclerView buy9580CardArray = (RecyclerView) findViewById(R.id.buy9580_card_array);
        buy9580CardArray.setLayoutManager(new LinearLayoutManager(this));
        // Runs the item animation only the first time each row appears, not when it scrolls back
        // into view.
        buy9580CardAdapter.isFirstOnly(true);
        buy9580CardArray.setAdapter(buy9580CardAdapter);

        buy9580CardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择卡生成订单
                String bankCardID = buy9580InfoCards.get(position).getId() + "";
                createOrderSN(bankCardID);
            }
        });
    }

    /**
     * 选择卡生成订单
     *
     * @param bankCardID
     */
    private void createOrderSN(String bankCardID) {
        // Reads the amount and channel id that Buy9580PayTypeActivity puts into the intent; that
        // amount was already normalized by Double.valueOf there, so 12 is sent as 12.0.
        Intent intent = getIntent();
        String num = intent.getStringExtra("num");
        String channelID = intent.getStringExtra("channelID");
        ToolsParams params = new ToolsParams();
        params.put("channel", channelID + "");
        params.put("card", bankCardID + "");
        params.put("money", num);
        String path = Buy9580Port.getPath("pay/order");
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580InfoPay buy9580InfoPay = GSON.fromJson(data, Buy9580InfoPay.class);
                // payhtml holds the page as base64; it is decoded to HTML before being logged and
                // displayed.
                String html = ToolsEncrypt.analysisBase64(buy9580InfoPay.getPayhtml());
                Logger.e("解密后的网页————" + html);
                ToolsWeb.toWeb(context, html, true);
            }
        });
    }


}
