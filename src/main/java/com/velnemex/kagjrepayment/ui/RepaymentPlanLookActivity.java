/*
 * Shows the paged plan details for the card number passed under "wannooData", narrowed to one plan
 * when "planNo" is also given. initData posts the current page, and its reply replaces the list
 * for page 1 and is appended for later pages. Pull-to-refresh resets the page to 1, the list's
 * paging listener moves the page forward, and an adapter click at position -1 requests the current
 * page again. The adapter's footer shows loading while a request is running and shows an error if
 * it fails.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.adapter.KBaseListMoreMode;
import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.adapter.AdapterRepaymentPlanLook;
import com.velnemex.kagjrepayment.info.InfoRepaymentPlanLook;

import java.util.List;

public class RepaymentPlanLookActivity extends KBaseActivity {
    
    private AdapterRepaymentPlanLook mAdapter;

    /**
     * Starts at 1, so the first request replaces the list.
     */
    private int page = 1;

    private String cardNumber;
    private String planNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_repayment_plan_look);
        Intent intent = getIntent();
        cardNumber    = intent.getStringExtra("wannooData");
        planNo        = intent.getStringExtra("planNo");
        // Without a card number the views are not set up and no request is made.
        if (TextUtils.isEmpty(cardNumber)) {
            showDataErrorMustFinish();
        } else {
            initView();
            initData();
        }
    }

    private void initData() {
        ToolsMap map = new ToolsMap();
        // The page field is shared by refresh, load-more and retry, so each request fetches
        // whatever page was set last; its reply is placed by the page it asked for.
        final int nowPage = page;
        map.put("page", nowPage);
        map.put("card", cardNumber);
        if (!TextUtils.isEmpty(planNo)) {
            map.put("planNo", planNo);
        }
        ToolsHttp.post(context, "https://cmapi.repay-service.example/repay/plandetail", map, new HttpCallback<List<InfoRepaymentPlanLook>>() {

            @Override
            public void onStart() {
                super.onStart();
                // The footer is set to loading for every request, including a refresh of page 1.
                mAdapter.setMoreMode(KBaseListMoreMode.LOADING);
            }

            @Override
            public void onError(int code, String msg, Throwable t) {
                super.onError(code, msg, t);
                mAdapter.setMoreMode(KBaseListMoreMode.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, List<InfoRepaymentPlanLook> data) {

                if (1 == nowPage) {
                    mAdapter.setData(data);
                } else {
                    mAdapter.addData(data);
                }
            }
        }, 1 == page);
    }

    private void initView() {

        setTitleText("计划明细预览");

        final KSwipeAndRecycler mSwipe = (KSwipeAndRecycler) findViewById(R.id.wannoo_repayment_plan_look_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
                // The refresh spinner is stopped at once, not when the response arrives.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterRepaymentPlanLook(new KBaseItemListener<InfoRepaymentPlanLook>() {
            @Override
            public void onClick(View v, int position, InfoRepaymentPlanLook e) {
                // Position -1 is the adapter's retry click; it reloads the current page and leaves
                // the page number unchanged.
                if (-1 == position) {
                    initData();
                }
            }
        });
        mSwipe.setAdapter(mAdapter, new KSwipeAndRecycler.onPageChangeListener() {
            @Override
            public int getPage() {
                // The list reads the current page from here to work out which page to pass to
                // toGetData.
                return page;
            }

            @Override
            public void toGetData(int newPage) {
                page = newPage;
                initData();
            }
        });
    }
}
