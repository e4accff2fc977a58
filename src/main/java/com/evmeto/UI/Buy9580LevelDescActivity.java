/*
 * Shows one membership level's title, price and web description, and turns the upgrade button into
 * a pay step. initViews reads the Id, URL, Title and Price extras that Buy9580UpLevelActivity puts
 * in and keeps Id in orderId. It then loads URL into an embedded AgentWeb view. The button calls
 * loadData, which posts the id and opens the pay dialog by class name for a result. When that
 * dialog returns, the screen hands result code 999 back to its caller and closes, and the caller
 * reloads its list.
 */
package com.evmeto.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsActivity;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.evmeto.R;
import com.evmeto.info.Buy9580LevelDescInfo;

import java.util.ArrayList;
import java.util.List;

public class Buy9580LevelDescActivity extends Buy9580BaseActivity implements
        ChromeClientCallbackManager.ReceivedTitleCallback{

    /**
     * Set from the Id extra in initViews before the button listener exists; loadData sends it as
     * the id parameter of the order request.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_level_web);
        initViews();
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        orderId = intent.getStringExtra("Id");
        String URL = intent.getStringExtra("URL");
        String Title = intent.getStringExtra("Title");
        String Price = intent.getStringExtra("Price");

        TextView buy9580Title = findViewById(R.id.buy9580_title);
        TextView buy9580Price = findViewById(R.id.buy9580_price);
        findViewById(R.id.buy9580_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        buy9580Title.setText(Title);
        buy9580Price.setText("¥"+Price);

        LinearLayout buy9580WebLayout = findViewById(R.id.buy9580_web_layout);
        // -1 is MATCH_PARENT for both width and height, so the web view fills buy9580_web_layout;
        // title callbacks come back to this activity's empty onReceivedTitle.
        AgentWeb.with(this)
                .setAgentWebParent(buy9580WebLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(this)
                .createAgentWeb()
                .go(URL);
    }

    @Override
    protected void loadData() {
        // Runs only from the upgrade button and never on creation, so an order is requested only
        // when the user commits.
        String path = Buy9580Port.getPath("Levelmgt/order");
        ToolsParams params = new ToolsParams();
        params.put("id", orderId);
        ToolsHttp.post(path, this, params, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {
                Buy9580LevelDescInfo buy9580LevelDescInfo = GSON.fromJson(data, Buy9580LevelDescInfo.class);

                String order_name = buy9580LevelDescInfo.getOrder_name();
                String pay_amount = buy9580LevelDescInfo.getPay_amount();
                String order_sn = buy9580LevelDescInfo.getOrder_sn();
                List<Buy9580LevelDescInfo.PaywayBean> payway = buy9580LevelDescInfo.getPayway();

                // The three lists are filled in step, so index i in each describes the same pay
                // way; three pay ways in the reply give three entries per list, and an empty pay
                // way list gives three empty lists.
                ArrayList<Integer> idArray = new ArrayList<>();
                ArrayList<String> nameArray = new ArrayList<>();
                ArrayList<String> typeArray = new ArrayList<>();

                for (Buy9580LevelDescInfo.PaywayBean paywayBean : payway) {
                    nameArray.add(paywayBean.getName());
                    typeArray.add(paywayBean.getType());
                    idArray.add(paywayBean.getId());
                }

                Intent intent = new Intent();
                intent.putExtra("pay_amount", pay_amount);
                intent.putExtra("order_name", order_name);
                intent.putExtra("order_sn", order_sn);
                intent.putIntegerArrayListExtra("idArray", idArray);
                intent.putStringArrayListExtra("nameArray", nameArray);
                intent.putStringArrayListExtra("typeArray", typeArray);

                // Started for a result so that onActivityResult below runs when the pay dialog
                // closes.
                ToolsActivity.startClassNameActivityForResult(activity, intent,"com.callalio.pay.UI.Buy9580PayDialog");
            }
        });
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the pay dialog, whatever its request or result code, ends this screen
        // with 999; the level list screen reloads on any result.
        setResult(999);
        finish();
    }
}
