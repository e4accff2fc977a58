package com.velnemex.kagjrepayment.ui;

import android.os.Bundle;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjrepayment.R;

/**
 * 信用卡还款
 */
public class RepaymentActivity extends KBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container layout must exist before the fragment is added into it.
        setContentView(R.layout.wannoo_activity_repayment);
        //设置沉浸式状态栏
        ToolsStatus.setStatusTranslucent(this);
        //加载fragment
        RepaymentFragment repaymentFragment = new RepaymentFragment();
        // A recreated activity gets its old fragment back restored (with the parts that the
        // fragment adds again itself); replacing it leaves one screen.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.wannoo_repayment_layout, repaymentFragment)
                .commit();

    }
}
