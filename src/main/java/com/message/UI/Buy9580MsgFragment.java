/*
 * Lists message categories. The layout is inflated once. loadData posts the merchant id from
 * ToolsSP to msg/index, parses the reply as a JSON array of Buy9580InfoMsg, and binds it through a
 * new Buy9580MsgAdapter. Tapping a row opens Buy9580MsgListActivity for that category.
 */
package com.message.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsSP;
import com.google.gson.reflect.TypeToken;
import com.message.R;
import com.message.adapter.Buy9580MsgAdapter;
import com.message.info.Buy9580InfoMsg;
import com.message.info.Buy9580MsgPort;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Buy9580MsgFragment extends Buy9580BaseFragment {
    /**
     * Root view cached so that later onCreateView calls return it and initViews runs once per
     * fragment instance.
     */
    private View inflate;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Buy9580MsgAdapter buy9580MsgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.buy9580_fragment_msg, container, false);
            initViews();
        }
        return inflate;
    }


    @Override
    protected void initViews() {

        swipeRefreshLayout = initSwipeRefreshLayout(inflate, R.id.buy9680_swipe);
        loadData();
    }

    @Override
    protected void loadData() {
        ToolsParams params = new ToolsParams();
        // The merchant id is read from ToolsSP afresh on each load.
        params.put("mchid", ToolsSP.getMchID());

        String path = Buy9580Port.getMsgPath(Buy9580MsgPort.MSG_INDEX);
        ToolsHttp.post(path, getActivity(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);

                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // Buy9580InfoMsg elements rather than untyped maps.
                Type type = new TypeToken<ArrayList<Buy9580InfoMsg>>() {
                }.getType();

                ArrayList<Buy9580InfoMsg> msgArray = GSON.fromJson(data, type);
                initMsgArray(msgArray);
            }
        });


    }

    private void initMsgArray(final ArrayList<Buy9580InfoMsg> msgArray) {


        RecyclerView buy9580Array = inflate.findViewById(R.id.buy9580_array);
        buy9580Array.setLayoutManager(new LinearLayoutManager(context));
        // Each load builds a new layout manager and adapter, replacing the earlier ones rather
        // than updating their data.
        buy9580MsgAdapter = new Buy9580MsgAdapter(R.layout.buy9580_item_msg, msgArray);
        buy9580Array.setAdapter(buy9580MsgAdapter);

        buy9580MsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes msgArray, the same list the adapter was built from, so it
                // names the tapped row's category.
                Buy9580InfoMsg buy9580InfoMsg = msgArray.get(position);
                Intent intent = new Intent(getActivity(), Buy9580MsgListActivity.class);
                // The keys title and mtId are the ones Buy9580MsgListActivity reads.
                intent.putExtra("title",buy9580InfoMsg.getMtName());
                intent.putExtra("mtId", buy9580InfoMsg.getMtId());
                startActivity(intent);
            }
        });
    }
}
