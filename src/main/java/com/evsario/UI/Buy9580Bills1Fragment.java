/*
 * Shows the cash records returned by "account/cashlist", filtered by the tab selected in a
 * TabLayout. The view is inflated once and cached, so initViews runs only on the first
 * onCreateView; it wires the tab listener and starts the first load. Each load posts type and
 * page. On success it stops the refresh spinner, parses the JSON with GSON into Buy9580InfoF1, and
 * puts that list into a fresh adapter.
 */
package com.evsario.UI;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsario.R;
import com.evsario.adapter.Buy9580BillsF1Adapter;
import com.evsario.info.Buy9580InfoF1;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;

import java.util.List;

/**
 * Fragment - 现金
 */
public class Buy9580Bills1Fragment extends Buy9580BaseFragment {
    /**
     * Cached root view; once non-null, later onCreateView calls return it without inflating again
     * or reloading.
     */
    private View inflate;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * type is the one-based tab number sent to the server, and page is sent as "p", starting at 1.
     */
    private int type = 1, page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.buy9580_fragment_bills1, container, false);
            initViews();
        }
        return inflate;
    }

    @Override
    protected void initViews() {
        TabLayout buy9580F1Tab = (TabLayout) inflate.findViewById(R.id.buy9580_f1_tab);
        swipeRefreshLayout = initSwipeRefreshLayout(inflate, R.id.buy9580_swipe);

        buy9580F1Tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions start at zero, so the first tab sends type 1 and the second sends
                // type 2.
                type = tab.getPosition() + 1;
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first load uses type 1, the starting value, before any tab has been selected by the
        // user.
        loadData();
    }

    @Override
    protected void loadData() {
        String url = Buy9580Port.getPath("account/cashlist");
        ToolsParams params = new ToolsParams();
        params.put("type", type);
        params.put("p", page);

        ToolsHttp.post(url, getActivity(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String results) {
                // The spinner is stopped before parsing, so it is cleared even if building the
                // list throws afterwards.
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoF1 infoF1 = GSON.fromJson(results, Buy9580InfoF1.class);
                initBillsArray(infoF1.getList());
            }
        });
    }

    private void initBillsArray(List<Buy9580InfoF1.ListBean> list) {
        RecyclerView buy9580F1Array = (RecyclerView) inflate.findViewById(R.id.buy9580_f1_array);
        buy9580F1Array.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every response builds a new adapter, so the list shows only the latest page rather than
        // appending to earlier rows.
        Buy9580BillsF1Adapter adapter = new Buy9580BillsF1Adapter(R.layout.buy9580_item_bills, list);
        adapter.isFirstOnly(false); // true,第一个动画
        buy9580F1Array.setAdapter(adapter);
    }


}
