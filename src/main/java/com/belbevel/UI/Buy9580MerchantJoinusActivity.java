/*
 * Collects and submits a merchant join application. At creation it posts to merchant/getStatus,
 * saves the info and image statuses to preferences, shows the real name and stored phone, and
 * starts info certification. The join type comes back from Buy9580JoinTypeDialog through
 * onActivityResult. The submit button checks the type and five text fields in a fixed order, then
 * posts them together with the displayed name and mobile to merchant/joinus.
 */
package com.belbevel.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.belbevel.R;
import com.belbevel.info.Buy9580InfoStatus;
import com.vondear.rxtools.view.RxToast;

public class Buy9580MerchantJoinusActivity extends Buy9580BaseActivity {

    /**
     * Stays null until the type dialog returns "1" or "2". loadJoinData will not submit while
     * Tools.isNullString reports it as null.
     */
    private String joinType;
    /**
     * Filled once the status request succeeds; until then they are empty and so are the name and
     * mobile sent.
     */
    private TextView buy9580Mobile, buy9580RealName;


    /**
     * Created by the base class's initSwipeRefreshLayout. The status request's success callback
     * turns its spinner off.
     */
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_merchant_joinus);

        initViews();
    }

    @Override
    protected void initViews() {
        buy9580RealName = (TextView) findViewById(R.id.buy9580_real_name);
        buy9580Mobile = (TextView) findViewById(R.id.buy9580_mobile);

        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);

        findViewById(R.id.buy9580_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadJoinData();
            }
        });
        findViewById(R.id.buy9580_join_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog answers with result code 999, and onActivityResult below also
                // requires request code 999 before it accepts the type.
                ToolsActivity.startClassNameActivityForResult(Buy9580MerchantJoinusActivity.this, "com.belbevel.UI.Buy9580JoinTypeDialog");
            }
        });

        // The status request runs right away at creation, so the name and mobile fields are filled
        // without a user refresh.
        loadData();

    }

    /**
     * 提交加盟申请
     */
    private void loadJoinData() {
        final EditText buy9580WxCode = (EditText) findViewById(R.id.buy9580_wx_code);
        final EditText buy9580QQCode = (EditText) findViewById(R.id.buy9580_qq_code);
        final EditText buy9580Address = (EditText) findViewById(R.id.buy9580_address);
        final EditText buy9580Company = (EditText) findViewById(R.id.buy9580_company);
        final EditText buy9580Remark = (EditText) findViewById(R.id.buy9580_remark);

        final String wxCode = buy9580WxCode.getText().toString().trim();
        final String qqCode = buy9580QQCode.getText().toString().trim();
        final String address = buy9580Address.getText().toString().trim();
        final String company = buy9580Company.getText().toString().trim();
        final String remark = buy9580Remark.getText().toString().trim();

        // The checks run in order, and only the first failing field gets a toast. For example, if
        // a type is chosen but the WeChat field is blank, only the WeChat error appears and
        // nothing is posted.
        if (Tools.isNullString(joinType)) {
            RxToast.error("申请类型未选择");
        } else if (Tools.isNullString(wxCode)) {
            RxToast.error("微信号不得为空");
        } else if (Tools.isNullString(qqCode)) {
            RxToast.error("QQ号不得为空");
        } else if (Tools.isNullString(address)) {
            RxToast.error("所在地址不得为空");
        } else if (Tools.isNullString(company)) {
            RxToast.error("公司名称不得为空");
        } else if (Tools.isNullString(remark)) {
            RxToast.error("备注不得为空");
        } else {
            ToolsParams params = new ToolsParams();
            params.put("type", joinType);
            // Name and mobile are read from the TextViews rather than from input fields, so they
            // carry whatever initStatus last wrote there.
            params.put("name", buy9580RealName.getText().toString());
            params.put("mobile", buy9580Mobile.getText().toString());
            params.put("wechat", wxCode);
            params.put("qq", qqCode);
            params.put("address", address);
            params.put("company", company);
            params.put("remark", remark);

            String path = Buy9580Port.getPath("merchant/joinus");
            ToolsHttp.post(path, Buy9580MerchantJoinusActivity.this, params, new HttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    // The success toast shows for every successful reply, but the screen closes
                    // only when the body is exactly "{}".
                    RxToast.success("信息提交成功！");
                    if ("{}".equals(data)) {
                        Buy9580MerchantJoinusActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("merchant/getStatus");
        ToolsHttp.post(path, Buy9580MerchantJoinusActivity.this, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // The spinner is stopped before parsing, so it turns off even if later steps fail.
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoStatus buy9580InfoStatus = GSON.fromJson(data, Buy9580InfoStatus.class);
                // Prefixing with "" turns the statuses into strings for the preference setters.
                ToolsSP.putInfoStatus("" + buy9580InfoStatus.getInfoStatus());
                ToolsSP.putImageStatus("" + buy9580InfoStatus.getImgStatus());
                initStatus(buy9580InfoStatus);
            }
        });
    }

    private void initStatus(Buy9580InfoStatus buy9580InfoStatus) {
        buy9580RealName.setText(buy9580InfoStatus.getRealname());
        // The mobile comes from saved preferences, not from the status response.
        buy9580Mobile.setText(ToolsSP.getPhone());

        // Certification starts after every successful status load, not only the first.
        ToolsCertification.startInfoCertification(Buy9580MerchantJoinusActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 999. Other results, such as the user backing out of the dialog, leave
        // joinType unchanged.
        if (requestCode == 999 && resultCode == 999) {
            joinType = data.getStringExtra("joinType");

            TextView buy9580Type = (TextView) findViewById(R.id.buy9580_type);
            // Any value other than "1" shows the second label.
            buy9580Type.setText("1".equals(joinType) ? "代理商" : "分公司");
        }
    }
}
