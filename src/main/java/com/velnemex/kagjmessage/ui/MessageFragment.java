/*
 * Lists the message types for the stored mchid, refreshed by pulling down or by a reload tap;
 * tapping a type opens MessageDetailsActivity for it. init must build the views before the first
 * request, because the request callbacks write into the adapter.
 */
package com.velnemex.kagjmessage.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.adapter.KBaseListMoreMode;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsSize;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.kagjbase.view.KSwipeAndRecycler;
import com.velnemex.kagjmessage.R;
import com.velnemex.kagjmessage.adapter.AdapterMessageIndex;
import com.velnemex.kagjmessage.info.InfoMessageIndex;
import com.velnemex.kagjmessage.port.PortMessage;

import java.util.List;

public class MessageFragment extends KBaseFragment {

    private AdapterMessageIndex mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_message;
    }

    @Override
    protected void init() {
        initView();
        initData();
    }

    private void initData() {
        ToolsMap params = new ToolsMap();
        params.put("mchid", ToolsSP.getMchid());

        ToolsHttp.post(context, PortMessage.INDEX, params, new HttpCallback<List<InfoMessageIndex>>() {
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
            public void onSuccess(int code, String msg, List<InfoMessageIndex> data) {
                // There is no paging here: each successful response replaces the whole list.
                mAdapter.setData(data);
            }
        });
    }

    private void initView() {
        // INVISIBLE hides the back button while keeping its space in the title bar.
        inflate.findViewById(R.id.wannoo_title_back).setVisibility(View.INVISIBLE);
        setTitleText("消息");

        final KSwipeAndRecycler mSwipe = inflate.findViewById(R.id.wannoo_message_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                mSwipe.setRefreshing(false);
            }
        });
        // With clipping off, the bottom padding of 13 units, scaled by ToolsSize, leaves space
        // below the last row while rows still draw through that padding as they scroll.
        mSwipe.getRecycler().setClipToPadding(false);
        mSwipe.getRecycler().setPadding(0, 0, 0, ToolsSize.getSize(13.0f));

        mAdapter = new AdapterMessageIndex(new KBaseItemListener<InfoMessageIndex>() {
            @Override
            public void onClick(View v, int position, InfoMessageIndex e) {
                if (-1 == position) {
                    initData();
                } else {
                    // The extra keys must match those MessageDetailsActivity reads: the type id
                    // under "wannooData" and its name, used as the screen title, under
                    // "messageTitle".
                    Intent intent = new Intent(context, MessageDetailsActivity.class);
                    intent.putExtra("wannooData", e.getMtId());
                    intent.putExtra("messageTitle", e.getMtName());
                    startActivity(intent);
                    // A type with a positive unread count is marked read in this list at once,
                    // without reloading from the server.
                    if (e.getNum() > 0) {
                        mAdapter.setRead(position);
                    }
                }
            }
        });
        mSwipe.setAdapter(mAdapter);
    }

}
