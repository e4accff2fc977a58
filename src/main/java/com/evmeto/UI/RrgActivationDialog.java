/*
 * Bottom-anchored card activation form. The submit button checks that card number and password are
 * both filled, stores them in fields, then calls loadData to post them to levelmgt/activation. On
 * a reply it reads the ok value, opens RrgSuccessDialog with it as the order_name extra and closes
 * itself, so the level list's onActivityResult reloads.
 */
package com.evmeto.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.evmeto.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RrgActivationDialog  extends Buy9580BaseActivity {

        /**
         * Written by the click handler just before it calls loadData, which reads them; loadData
         * relies on that order.
         */
        private String passWord;
        private String card;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.rrg_dialog_activation);
            initViews();
        }

        @Override
        protected void initViews() {
            Window window = getWindow();
            // Full width and content height, pinned to the bottom of the screen.
            window.setLayout(-1, -2);
            window.setGravity(Gravity.BOTTOM);

            final EditText rrgCard = (EditText) findViewById(R.id.rrg_card);
            final EditText rrgPassWord = (EditText) findViewById(R.id.rrg_password);

            findViewById(R.id.rrg_up).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    card = rrgCard.getText().toString();
                    passWord = rrgPassWord.getText().toString();

                    // The card is checked first, so with both fields empty only the card field
                    // shows an error; the request is sent only when neither value fails
                    // Tools.isNullString.
                    if(Tools.isNullString(card)){
                        rrgCard.setError("请输入卡号");
                    }else if(Tools.isNullString(passWord)){
                        rrgPassWord.setError("请输入密码");
                    } else {
                        loadData();
                    }
                }
            });
        }

        @Override
        protected void loadData() {

            String Path = Buy9580Port.getPath("levelmgt/activation");

            ToolsParams toolsParams = new ToolsParams();
            toolsParams.put("password",passWord);
            toolsParams.put("card",card);

            ToolsHttp.post(Path, this, toolsParams, new HttpCallBack(){
                @Override
                public void onSuccess(String data) {
                    try {

                        JSONObject jsonObject = new JSONObject(data);
                        // optString returns a default instead of throwing when ok is absent, so
                        // any reply that parses as a JSON object reaches the success dialog.
                        String ok = jsonObject.optString("ok");

                        Intent intent = new Intent();
                        intent.putExtra("order_name", ok);
                        ToolsActivity.startClassNameActivity(activity, intent,"com.callalio.pay.UI.RrgSuccessDialog");
                        finish();

                    } catch (JSONException e) {
                        // Only reply text that does not parse as a JSON object lands here; the
                        // error is printed and the form stays open for another try.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
