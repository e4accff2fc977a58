/*
 * Base activity that keeps itself as context and activity for subclasses, wires pull-to-refresh to
 * loadData, and posts form requests through OkGo with the activity as tag.
 */
package com.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import com.common.http.ToolsCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * Base of the older screens: subclasses set their layout, then call initViews() and loadData().
 */
public abstract class Buy9580BaseActivity extends AppCompatActivity {

    /**
     * Both are set to this in onCreate, so they stay null until super.onCreate has run.
     */
    protected Context context;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }

    protected abstract void initViews();

    protected abstract void loadData();

    /** A pull reloads the data. */
    protected SwipeRefreshLayout initSwipeRefreshLayout(@IdRes int id) {
        // Must run after setContentView; before it findViewById returns null and setting the
        // listener throws.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewById(id);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        return swipe;
    }

    protected void onPost(String url, HttpParams params, ToolsCallBack callBack) {
        // The callback gets this activity through init before execute, and the request is tagged
        // with the activity so OkGo can cancel it by that tag.
        callBack.init(this);
        OkGo.<String>post(url)
                .tag(this)
                .params(params)
                .execute(callBack);
    }
}
