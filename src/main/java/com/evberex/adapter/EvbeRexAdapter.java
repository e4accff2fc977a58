/*
 * Renders a list of app groups, each row showing a name and a nested grid of entries built by
 * EvbeRexShowAdapter, with as many columns as the group's getColumn() value. Tapping a grid entry
 * either shows that entry's info text as an error toast, when its update flag is the string "1",
 * or opens its url through ToolsWeb.toWeb.
 */
package com.evberex.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evberex.index.R;
import com.evberex.info.Buy9580InfoIndex;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.tools.ToolsWeb;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class EvbeRexAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoIndex.AppsBean, BaseViewHolder> {

    public EvbeRexAdapter(int layoutResId, @Nullable List<Buy9580InfoIndex.AppsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoIndex.AppsBean item) {
        helper.setText(R.id.buy9580_name, item.getName());
        RecyclerView buy9580ShowArray = helper.getView(R.id.buy9580_show_array);
        // A fresh GridLayoutManager is installed on every bind, so a recycled row picks up the new
        // group's column count; with a column value of 3, entries fill three per grid row.
        buy9580ShowArray.setLayoutManager(new GridLayoutManager(mContext, item.getColumn()) {
            // Delegates straight to the base class, so vertical scrolling behaves like the stock
            // grid.
            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                return super.scrollVerticallyBy(dy, recycler, state);
            }
        });
        final List<Buy9580InfoIndex.AppsBean.ShowBean> showArray = item.getShow();
        EvbeRexShowAdapter evbeRexShowAdapter = new EvbeRexShowAdapter(R.layout.buy9580_item_index_show, showArray);
        // Passing false lets item animations run each time an entry is shown, not only on its
        // first display.
        evbeRexShowAdapter.isFirstOnly(false);
        buy9580ShowArray.setAdapter(evbeRexShowAdapter);
        evbeRexShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads from the showArray captured for this row, so position indexes
                // that row's own entries, not the outer group list.
                String update = showArray.get(position).getUpdate();
                String info = showArray.get(position).getInfo();
                String url = showArray.get(position).getUrl();
                // Only the exact string "1" blocks navigation; null or any other flag value falls
                // through to opening the url.
                if ("1".equals(update)) RxToast.error(info);
                else {
                    ToolsWeb.toWeb(mContext, url);
                }
            }
        });
    }
}
