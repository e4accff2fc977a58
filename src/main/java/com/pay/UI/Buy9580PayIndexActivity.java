/*
 * Amount entry screen with an on-screen keypad. Key taps edit a StringBuffer whose contents are
 * copied to the amount TextView after every tap. The OK button rejects amounts of zero or below
 * and otherwise calls loadData, which posts the amount to pay/checkMoney. On success, a stored
 * info status of 1 leads to Buy9580PayTypeActivity with the amount as num; any other status starts
 * certification instead.
 */
package com.pay.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.pay.R;
import com.pay.adapter.Buy9580KeyAdapter;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

public class Buy9580PayIndexActivity extends Buy9580BaseActivity {
    private TextView buy9580_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_pay_index);

        initViews();
    }

    @Override
    protected void initViews() {
        initKeyBoard();
        findViewById(R.id.buy9580_bliss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(context, "com.evsario.UI.Buy9580BillsActivity");
            }
        });
    }

    /**
     * 金额键盘引导
     */
    private void initKeyBoard() {
        buy9580_num = (TextView) findViewById(R.id.buy9580_num);
        // Shared with the click listener below and seeded from the TextView's current text before
        // any key is pressed.
        final StringBuffer sb = new StringBuffer();

        RecyclerView buy9580KeyArray = (RecyclerView) findViewById(R.id.buy9580_key_array);
        buy9580KeyArray.setLayoutManager(new GridLayoutManager(this, 3));
        // Twelve keys in a 3-column grid: nine digits, a decimal point, zero, and a blank last key
        // that acts as delete.
        ArrayList<String> keyArray = new ArrayList<>();
        keyArray.add("1");
        keyArray.add("2");
        keyArray.add("3");
        keyArray.add("4");
        keyArray.add("5");
        keyArray.add("6");
        keyArray.add("7");
        keyArray.add("8");
        keyArray.add("9");
        keyArray.add(".");
        keyArray.add("0");
        keyArray.add("");

        Buy9580KeyAdapter buy9580KeyAdapter = new Buy9580KeyAdapter(R.layout.buy9580_item_key, keyArray);
        buy9580KeyAdapter.openLoadAnimation(3);

        buy9580KeyArray.setAdapter(buy9580KeyAdapter);
        sb.append(buy9580_num.getText().toString());
        buy9580KeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String inputNum = (String) adapter.getData().get(position);
                boolean inputDel = false;

                // The delete key is recognized by being the last item, not by its blank label.
                if ((adapter.getData().size() - 1) == position) {
                    inputDel = true;
                }

                // When the buffer holds the placeholder 0.00, the keys 0, point and delete are
                // rejected, and any other digit clears the placeholder first, so pressing 5 turns
                // 0.00 into 5.
                if ("0.00".equals(sb.toString())) {
                    if (("0".equals(inputNum)) || (".".equals(inputNum)) || (inputDel)) {
                        RxToast.error("收款金额不得小于10元");
                        return;
                    } else {
                        sb.delete(0, sb.length());
                    }
                }
                // Delete removes one character, and deleting the last one restores the 0.00
                // placeholder: 12 becomes 1, then 0.00.
                if (inputDel && (sb.length() != 0)) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                if (inputDel && sb.length() == 0) {
                    sb.append("0.00");
                }
                // A second point is refused, so 1.5 stays 1.5 when the point is pressed again; for
                // delete inputNum is blank, so appending it changes nothing.
                if (sb.toString().contains(".") && (".".equals(inputNum))) {
                    RxToast.error("输入的金额有误");
                } else {
                    sb.append(inputNum);
                }

                buy9580_num.setText(sb.toString());
            }
        });
        findViewById(R.id.buy9580_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the shown text, so 0.00 and 0 both fail here while 5. parses as 5.0 and
                // passes.
                if (0 >= Double.valueOf(buy9580_num.getText().toString())) {
                    RxToast.error("您所输入的金额不正确");
                } else {
                    loadData();
                }
            }
        });
    }

    /**
     * 检验金额
     */
    @Override
    protected void loadData() {
        final String path = Buy9580Port.getPath("pay/checkMoney");
        ToolsParams params = new ToolsParams();
        params.put("money", buy9580_num.getText().toString());
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // The response body is not read; the branch depends only on the status saved
                // through ToolsSP.
                if (ToolsSP.getInfoStatus().equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("num", buy9580_num.getText().toString());
                    ToolsActivity.startClassNameActivity(context, intent, "com.pay.UI.Buy9580PayTypeActivity");
                } else {
                    ToolsCertification.startInfoCertification(Buy9580PayIndexActivity.this);
                }
            }
        });
    }
}
