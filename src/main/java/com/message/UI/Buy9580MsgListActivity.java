/*
 * Shows one message category. The title and mtId come from the starting intent, and loadData posts
 * them with the merchant id to msg/lists. The success callback stops the refresh spinner and shows
 * a toast only when the reply is "{}"; the reply is not otherwise shown.
 */
package com.message.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsSP;
import com.message.R;
import com.message.info.Buy9580MsgPort;
import com.vondear.rxtools.view.RxToast;

public class Buy9580MsgListActivity extends Buy9580BaseActivity {


    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView buy9580MsgTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_msg_list);
        initViews();
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);
        buy9580MsgTitle = (TextView) findViewById(R.id.buy9580_msg_title);

        loadData();
    }

    @Override
    protected void loadData() {
        // The intent is read on every load, so each refresh resets the title and sends the same
        // mtId.
        Intent intent = getIntent();
        // A missing mtId falls back to 0, which is still posted.
        int mtId = intent.getIntExtra("mtId", 0);
        buy9580MsgTitle.setText(intent.getStringExtra("title"));
        String path = Buy9580Port.getMsgPath(Buy9580MsgPort.MSG_LIST);

        ToolsParams params = new ToolsParams();
        params.put("mchid", ToolsSP.getMchID());
        params.put("mtId", mtId);

        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);
                // An exact string match: only the reply {} with no spaces shows the toast.
                if ("{}".equals(data)) {
                    RxToast.info("暂无更多消息");
                }
            }
        });
    }
}
