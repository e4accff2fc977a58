/*
 * Shows the customer service screen. Once the layout is set, one POST to the question index path
 * fetches both the QQ contacts and the common questions, and the parsed response fills two
 * RecyclerViews. QQ entries sit in a four-column grid and open a QQ chat when tapped. Questions
 * form a vertical list and open their URL in a web page. Each click listener captures the list it
 * was built from, so a click position maps straight back to its bean.
 */
package com.service.UI;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsWeb;
import com.service.R;
import com.service.adapter.Buy9580QQAdapter;
import com.service.adapter.Buy9580QuestionAdapter;
import com.service.info.Buy9580ServiceInfo;
import com.service.info.Buy9580ServicePort;

import java.util.List;

public class Buy9580ServiceActivity extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_service);

        // initViews must follow setContentView, because the success handlers look up both
        // RecyclerViews in this layout.
        initViews();
    }

    @Override
    protected void initViews() {
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath(Buy9580ServicePort.QuestionIndex);
        ToolsHttp.post(path, this, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {
                // The whole response is parsed once with the inherited GSON instance, then split
                // into its QQ list and question list.
                Buy9580ServiceInfo buy9580ServiceInfo = GSON.fromJson(data, Buy9580ServiceInfo.class);
                initQQArray(buy9580ServiceInfo.getQq());
                initQuestionArray(buy9580ServiceInfo.getQuestion());
            }
        });
    }

    private void initQQArray(final List<Buy9580ServiceInfo.QqBean> qqArray){
        RecyclerView buy9580QQArray = (RecyclerView) findViewById(R.id.buy9580_qq_array);

        // Four cells per row, so 6 entries fill one row and put 2 on the second.
        buy9580QQArray.setLayoutManager(new GridLayoutManager(Buy9580ServiceActivity.this, 4));

        Buy9580QQAdapter buy9580QQAdapter = new Buy9580QQAdapter(R.layout.buy9580_item_qq, qqArray);

        buy9580QQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes qqArray, the same list handed to the adapter, so tapping
                // the third cell opens the QQ value of the third entry.
                ToolsActivity.toQQ(context, qqArray.get(position).getQq());
            }
        });

        buy9580QQArray.setAdapter(buy9580QQAdapter);
    }

    private void initQuestionArray(final List<Buy9580ServiceInfo.QuestionBean> questionArray){
        RecyclerView buy9580QuestionArray = (RecyclerView) findViewById(R.id.buy9580_question_array);

        buy9580QuestionArray.setLayoutManager(new LinearLayoutManager(Buy9580ServiceActivity.this));

        Buy9580QuestionAdapter buy9580QuestionAdapter = new Buy9580QuestionAdapter(R.layout.buy9580_item_question, questionArray);

        buy9580QuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToolsWeb.toWeb(context, questionArray.get(position).getUrl());
            }
        });

        buy9580QuestionArray.setAdapter(buy9580QuestionAdapter);
    }
}
