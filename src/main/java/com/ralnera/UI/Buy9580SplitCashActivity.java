/*
 * Withdrawal screen: when the take button is tapped, the typed amount and payment password are
 * posted to "account/splitcash". Nothing is requested when the screen opens, and the server's
 * reply string is shown as a toast.
 */
package com.ralnera.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.ralnera.R;
import com.vondear.rxtools.view.RxToast;

public class Buy9580SplitCashActivity extends Buy9580BaseActivity {
    private TextView buy9580TakeMoney;
    private TextView buy9580TakePsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_split_cash);
        // initViews must run after setContentView, because its findViewById calls only find views
        // in the inflated layout.
        initViews();
    }

    @Override
    protected void initViews() {
        buy9580TakeMoney = (TextView) findViewById(R.id.buy9580_take_money);
        buy9580TakePsd = (TextView) findViewById(R.id.buy9580_take_psd);

        findViewById(R.id.buy9580_take_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("account/splitcash");
        ToolsParams params = new ToolsParams();
        // Both fields are read and trimmed at tap time, so leading and trailing spaces never reach
        // the server. An empty field is sent as an empty string.
        params.put("money", buy9580TakeMoney.getText().toString().trim());
        params.put("paypwd", buy9580TakePsd.getText().toString().trim());
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                RxToast.showToast(data);
            }
        });
    }
}
