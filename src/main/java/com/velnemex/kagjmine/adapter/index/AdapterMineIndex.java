/*
 * Drives a list whose position 0 is a header showing the InfoMineIndex data, and whose later
 * positions each show one InfoMineIndexList entry. The header data and the entry list are set
 * separately, and both holder types send their clicks to the one listener passed in.
 */
package com.velnemex.kagjmine.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjmine.R;
import com.velnemex.kagjmine.info.InfoMineIndex;
import com.velnemex.kagjmine.info.InfoMineIndexList;

import java.util.ArrayList;
import java.util.List;

public class AdapterMineIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOT = 1;

    private InfoMineIndex data;
    private final KBaseItemListener mListener;
    private final ArrayList<InfoMineIndexList> mList;

    public AdapterMineIndex(KBaseItemListener listener) {
        mListener = listener;
        mList = new ArrayList<>();
    }

    public void setData(InfoMineIndex data) {
        this.data = data;
        // Only the header row is redrawn, because this data is shown nowhere else.
        notifyItemChanged(0);
    }

    public void setDataList(List<InfoMineIndexList> lis) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // appear only after another setDataList call; null just clears the entries.
        mList.clear();
        if (lis != null) {
            mList.addAll(lis);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_BODY) {
            View view = inflater.inflate(R.layout.wannoo_list_mine_index_head, parent, false);
            holder = new HolderMineIndexBody(view, mListener);
        } else {
            View view = inflater.inflate(R.layout.wannoo_list_mine_index_foot, parent, false);
            holder = new HolderMineIndexFoot(view, mListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Entry rows are offset by the header: position 1 reads mList index 0, and position 3
        // reads index 2.
        if (viewHolder.getItemViewType() == TYPE_BODY) {
            ((HolderMineIndexBody) viewHolder).setData(data);
        } else {
            ((HolderMineIndexFoot) viewHolder).setData(mList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, present even when the entry list is empty.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BODY : TYPE_FOOT;
    }

}
