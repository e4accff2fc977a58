/*
 * Centered confirmation dialog that displays the order_name passed in its Intent. When its OK
 * button is tapped, it returns result code 999 and closes, which Buy9580PayDialog then reacts to
 * by finishing itself.
 */
package com.callalio.pay.UI;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callalio.pay.R;
import com.common.base.Buy9580BaseActivity;

/**
 * 支付成功提示
 */
public class RrgSuccessDialog extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_success_dialog);
        initViews();
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Full width and content height, but centered rather than bottom-anchored like the payment
        // sheet.
        window.setGravity(Gravity.CENTER);

        TextView rrg_order_name = (TextView) findViewById(R.id.rrg_order_name);
        rrg_order_name.setText(getIntent().getStringExtra("order_name"));
        findViewById(R.id.rrg_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(999);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
