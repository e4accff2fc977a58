/*
 * Shows the paged messages of one message type. onCreate reads the type id from the intent, builds
 * the views, then loads the current page. initData posts the page, the stored mchid and the type
 * id. Its callback replaces the adapter data on page 1, also setting the page count, and appends
 * on later pages. The page field is the shared cursor: pull-to-refresh resets it, the list's page
 * listener sets it, and a reload tap reuses it.
 */
package com.velnemex.kagjmessage.ui;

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
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjmessage.R;
import com.velnemex.kagjmessage.adapter.AdapterMessageDetails;
import com.velnemex.kagjmessage.info.InfoMessageDetails;
import com.velnemex.kagjmessage.info.InfoMessageDetailsList;
import com.velnemex.kagjmessage.port.PortMessage;

public class MessageDetailsActivity extends KBaseActivity {

    private int page = 1;
    private String mMessageId;
    private AdapterMessageDetails mAdapter;
    private KSwipeAndRecycler mSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_message_details);

        // An empty or missing id calls showDataErrorMustFinish and returns before the views or any
        // request are set up.
        mMessageId = getIntent().getStringExtra("wannooData");
        if (TextUtils.isEmpty(mMessageId)) {
            showDataErrorMustFinish();
            return;
        }

        initView();
        initData();
    }

    private void initData() {
        ToolsMap params = new ToolsMap();
        params.put("page", page);
        params.put("mchid", ToolsSP.getMchid());
        params.put("mtId", mMessageId);

        // The final argument is true only for page 1, so the request call can treat a first-page
        // load differently from loading further pages.
        ToolsHttp.post(context, PortMessage.DETAILS, params, new HttpCallback<InfoMessageDetails>() {
            @Override
            public void onStart() {
                super.onStart();
                mAdapter.setMoreMode(KBaseListMoreMode.LOADING);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                mAdapter.setMoreMode(KBaseListMoreMode.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, InfoMessageDetails data) {
                if (data == null) {
                    mAdapter.setData(null);
                } else {
                    // Only the first page pushes the page count into both the swipe view and the
                    // adapter; later pages are appended, so 10 items on page 2 after 20 on page 1
                    // leave 30 rows.
                    if (1 == page) {
                        mSwipe.setPageCount(data.getPsize());
                        mAdapter.setPageCount(data.getPsize());
                        mAdapter.setData(data.getList());
                    } else {
                        mAdapter.addData(data.getList());
                    }
                }
            }
        }, 1 == page);


    }

    private void initView() {
        setTitleText(getIntent().getStringExtra("messageTitle"));

        mSwipe = findViewById(R.id.wannoo_message_details_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1.
                page = 1;
                initData();
                // The spinner is stopped as soon as the request is started, not when it completes;
                // progress is shown through the adapter's more mode instead.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterMessageDetails(new KBaseItemListener<InfoMessageDetailsList>() {
            @Override
            public void onClick(View v, int position, InfoMessageDetailsList e) {
                // Position -1 is handled as a reload request, and it reloads the page currently
                // held in page rather than page 1.
                if (-1 == position) {
                    initData();
                }
            }
        });
        mSwipe.setAdapter(mAdapter, new KSwipeAndRecycler.onPageChangeListener() {
            @Override
            public int getPage() {
                return page;
            }

            @Override
            public void toGetData(int pageNum) {
                page = pageNum;
                initData();
            }
        });
    }

}
