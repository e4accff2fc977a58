/*
 * Binds one recommendation group row: a title and a nested grid of the group's entries, shown
 * through an AdapterHomeFoot that receives the same listener. The constructor sets up a two-column
 * grid and the adapter once. setData then replaces the layout manager with one using the group's
 * column count, and hands the entries to the adapter.
 */
package com.velnemex.kagjhome.adapter.index;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagjhome.R;
import com.velnemex.kagjhome.info.index.InfoHomeIndexRecommend;

class HolderHomeFoot extends RecyclerView.ViewHolder {

    private final TextView mTextTitle;
    private final RecyclerView mRecycler;
    private final AdapterHomeFoot mAdapter;

    HolderHomeFoot(View itemView, OnHomeItemListener l) {
        super(itemView);

        mTextTitle = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_title);

        mRecycler = (RecyclerView) itemView.findViewById(R.id.wannoo_list_index_foot_recycler);
        // Two columns apply only until the first setData, which swaps in the group's own count.
        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 2);
        mRecycler.setLayoutManager(manager);
        mAdapter = new AdapterHomeFoot(l);
        mRecycler.setAdapter(mAdapter);
    }

    public void setData(InfoHomeIndexRecommend data) {
        // On null, the previous title and entries stay visible in the recycled row.
        if (data == null) {
            return;
        }

        // A new manager is built on every bind, so a group with column 3 shows three entries per
        // row, even when the holder last showed a two-column group.
        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), data.getColumn());
        mRecycler.setLayoutManager(manager);
        mTextTitle.setText(data.getName());
        mAdapter.setData(data.getShow());
    }

}
