/*
 * Shows the user's repayment history as a paged list with pull-to-refresh. initData posts the page
 * number held in the shared page field; pull-to-refresh and the list's paging listener set that
 * field before they call initData. The request's start and error callbacks switch the adapter's
 * footer between loading and error modes. A success result replaces the list for page 1 and
 * appends to it for any other page. Tapping an entry opens the plan view for that entry's card and
 * plan number.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.adapter.KBaseListMoreMode;
import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.adapter.AdapterRepaymentHistory;
import com.velnemex.kagjrepayment.info.InfoRepaymentHistory;

import java.util.List;

public class RepaymentHistoryActivity extends KBaseActivity {

    private AdapterRepaymentHistory mAdapter;
    /**
     * Shared with the list's paging listener, which sets it before each load. Each request keeps
     * the page it sent, and its success callback replaces or appends by that page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_repayment_history);
        // initView must come first, because the request callbacks use mAdapter, which is created
        // there.
        initView();
        initData();
    }

    // 数据获取
    private void initData() {

        ToolsMap map = new ToolsMap();
        // If page 3 is in flight and a refresh sets page to 1, the page-3 reply still appends,
        // because it tests this copy rather than the field.
        final int nowPage = page;
        map.put("page", nowPage);

        // The last argument is worked out when the call is made and is true only when the
        // requested page is 1.
        ToolsHttp.post(context, "https://api.example/repay/planlog", map,
                new HttpCallback<List<InfoRepaymentHistory>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mAdapter.setMoreMode(KBaseListMoreMode.LOADING);
                    }

                    @Override
                    public void onError(int code, String msg, Throwable e) {
                        super.onError(code, msg, e);
                        // The footer switches to the error mode; page stays as it was, so a retry
                        // asks for the same page again.
                        mAdapter.setMoreMode(KBaseListMoreMode.ERROR);
                    }

                    @Override
                    public void onSuccess(int code, String msg, List<InfoRepaymentHistory> data) {
                        // 第一页替换，其余页追加
                        if (1 == nowPage) {
                            mAdapter.setData(data);
                        } else {
                            // For example, page 2's entries are added after page 1's entries.
                            mAdapter.addData(data);
                        }
                    }
                }, 1 == page);
    }

    private void initView() {

        setTitleText("还款记录");

        final KSwipeAndRecycler mSwipe = (KSwipeAndRecycler) findViewById(R.id.wannoo_repayment_history_swipe);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1. The spinner is cleared right away.
                page = 1;
                initData();
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterRepaymentHistory(new KBaseItemListener<InfoRepaymentHistory>() {
            @Override
            public void onClick(View v, int position, InfoRepaymentHistory history) {

                // Position -1 reloads the current page without changing page, so it re-sends
                // whatever page failed last.
                if (-1 == position) {
                    initData();
                    return;
                }

                Intent intent = new Intent(context, RepaymentPlanLookActivity.class);
                intent.putExtra("wannooData", history.getBank_card());
                // The plan view gets the entry's card and plan number, so it opens that one plan,
                // not only the card.
                intent.putExtra("planNo", history.getPlan_no());
                startActivity(intent);
            }
        });

        mSwipe.setAdapter(mAdapter, new KSwipeAndRecycler.onPageChangeListener() {
            @Override
            public int getPage() {
                return page;
            }

            @Override
            public void toGetData(int newPage) {
                // Set before initData, because initData reads the field at the time of the call.
                page = newPage;
                initData();
            }
        });
    }

}
