/*
 * Shows the points records returned by "account/splitlist". As in the other bills fragments, the
 * view is inflated once and cached, and the first onCreateView sets up the swipe refresh layout
 * and loads page 1. On success it stops the spinner, parses the response into Buy9580InfoF3 and
 * binds that list to the RecyclerView through a new adapter.
 */
package com.evsario.UI;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsario.R;
import com.evsario.adapter.Buy9580BillsF3Adapter;
import com.evsario.info.Buy9580InfoF3;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;

import java.util.List;

/**
 * Fragment - 积分
 */
public class Buy9580Bills3Fragment extends Buy9580BaseFragment {
    /**
     * Cached root view; once set, onCreateView returns it without inflating or loading again.
     */
    private View inflate;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent as "p"; nothing in this class changes it from 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.buy9580_fragment_bills3, container, false);
            initViews();
        }
        return inflate;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout = initSwipeRefreshLayout(inflate, R.id.buy9580_swipe);
        loadData();
    }

    @Override
    protected void loadData() {
        String url = Buy9580Port.getPath("account/splitlist");
        ToolsParams params = new ToolsParams();
        params.put("p", page);

        ToolsHttp.post(url, getActivity(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String results) {
                // Cleared before parsing so the spinner stops even if the data handling fails.
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoF3 infoF3 = GSON.fromJson(results, Buy9580InfoF3.class);
                initBillsArray(infoF3.getList());
            }
        });
    }

    private void initBillsArray(List<Buy9580InfoF3.ListBean> list) {
        RecyclerView buy9580F3Array = (RecyclerView) inflate.findViewById(R.id.buy9580_f3_array);
        buy9580F3Array.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter for each response replaces the previous rows instead of appending to them.
        Buy9580BillsF3Adapter adapter = new Buy9580BillsF3Adapter(R.layout.buy9580_item_bills, list);
        buy9580F3Array.setAdapter(adapter);
    }


}
