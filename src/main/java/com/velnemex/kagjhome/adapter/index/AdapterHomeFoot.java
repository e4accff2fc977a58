/*
 * Package-private grid adapter for one recommended group. setData copies the group's entries, each
 * cell is inflated from the foot item layout and bound by position, and every cell holder gets the
 * same OnHomeItemListener.
 */
package com.velnemex.kagjhome.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjhome.R;
import com.velnemex.kagjhome.info.index.InfoHomeIndexRecommendList;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid cells of one recommended app group.
 */
class AdapterHomeFoot extends RecyclerView.Adapter<HolderHomeFootItem> {

    private final OnHomeItemListener mListener;
    /**
     * Kept as the adapter's own copy, so the caller's list can change without affecting the grid
     * until setData is called again.
     */
    private final List<InfoHomeIndexRecommendList> mList = new ArrayList<>();

    AdapterHomeFoot(OnHomeItemListener l) {
        mListener = l;
    }

    public void setData(List<InfoHomeIndexRecommendList> list) {
        mList.clear();
        // A null list leaves the grid empty.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public HolderHomeFootItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wannoo_list_home_index_foot_item, parent, false);
        // The listener is handed over when the holder is created, so one listener serves all
        // cells.
        return new HolderHomeFootItem(view, mListener);
    }

    @Override
    public void onBindViewHolder(HolderHomeFootItem holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
