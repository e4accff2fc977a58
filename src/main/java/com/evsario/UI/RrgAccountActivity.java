/*
 * Sets the account layout, then prepares the swipe refresh layout and the account views in
 * initViews. loadData posts the page number to "account/accountlist"; on success it only clears
 * the refresh indicator.
 */
package com.evsario.UI;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsario.R;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.orhanobut.logger.Logger;

public class RrgAccountActivity extends Buy9580BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number sent to the server as "p", starting at 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_activity_account);
        initViews();
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);
        Logger.e("isRefreshing__"+swipeRefreshLayout.isRefreshing());
        // If a refresh is already under way when the views are set up, the page goes back to 1 so
        // loading starts from the first page.
        if (swipeRefreshLayout.isRefreshing()) {
            page = 1;
        }
        RecyclerView accountRecycler = (RecyclerView) findViewById(R.id.account_recycler);


        findViewById(R.id.account_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    @Override
    protected void loadData() {
        String url = Buy9580Port.getPath("account/accountlist");
        ToolsParams params = new ToolsParams();
        params.put("p", page);

        ToolsHttp.post(url, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String results) {
                // Only the refresh indicator is reset here when the server answers successfully.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
