/*
 * Shows the balance records returned by "account/accountlist", with no type filter. As in the
 * other bills fragments, the view is inflated once and cached, and the first onCreateView hooks up
 * the swipe refresh layout and loads page 1. On success it stops the spinner, parses the response
 * into Buy9580InfoF2 and sets a new adapter on the RecyclerView.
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
import com.evsario.adapter.Buy9580BillsF2Adapter;
import com.evsario.info.Buy9580InfoF2;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;

import java.util.List;

/**
 * Fragment - 余额
 */
public class Buy9580Bills2Fragment extends Buy9580BaseFragment {
    /**
     * Cached root view; after the first onCreateView it is returned as is, with no second load.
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
            inflate = inflater.inflate(R.layout.buy9580_fragment_bills2, container, false);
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
        String url = Buy9580Port.getPath("account/accountlist");
        ToolsParams params = new ToolsParams();
        params.put("p", page);

        ToolsHttp.post(url, getActivity(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String results) {
                // Cleared before parsing so the spinner stops even if the data handling fails.
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoF2 infoF2 = GSON.fromJson(results, Buy9580InfoF2.class);
                initBillsArray(infoF2.getList());
            }
        });
    }

    private void initBillsArray(List<Buy9580InfoF2.ListBean> list) {
        RecyclerView buy9580F2Array = (RecyclerView) inflate.findViewById(R.id.buy9580_f3_array);
        buy9580F2Array.setLayoutManager(new LinearLayoutManager(context));
        // Uses the bills item layout shared with the other lists; a fresh adapter per response
        // replaces any rows shown before.
        Buy9580BillsF2Adapter adapter = new Buy9580BillsF2Adapter(R.layout.buy9580_item_bills, list);
        buy9580F2Array.setAdapter(adapter);
    }


}
