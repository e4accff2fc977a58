/*
 * Shows a full-width strip pinned to the top of the screen with two choices. Tapping either choice
 * returns result code 999 with a "joinType" extra of "1" or "2" and then closes.
 * Buy9580MerchantJoinusActivity reads that result.
 */
package com.belbevel.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.base.Buy9580BaseActivity;
import com.belbevel.R;

public class Buy9580JoinTypeDialog extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_join_type_dialog);

        initViews();
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        // The width matches the parent, the height wraps the content, and the TOP gravity pins the
        // window to the top of the screen instead of centring it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);

        findViewById(R.id.buy9580_type01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("joinType", "1");
                // Result code 999 is the code that Buy9580MerchantJoinusActivity.onActivityResult
                // checks for. The caller shows the first label for "1" and the second label for
                // any other value, including "2".
                Buy9580JoinTypeDialog.this.setResult(999, intent);
                finish();
            }
        });
        findViewById(R.id.buy9580_type02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("joinType", "2");
                Buy9580JoinTypeDialog.this.setResult(999, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
