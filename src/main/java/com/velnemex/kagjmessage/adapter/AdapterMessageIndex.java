/*
 * Shows message index entries in a RecyclerView through HolderMessageIndex, each row with an
 * image, title, last content and unread badge. setData replaces the entries and sets the footer
 * mode to EMPTY for null or empty input, and to HIDE otherwise. With no entries, getItemCount
 * reports one row. That row's position 0 equals the size, so getItemViewType maps it to the
 * KBaseHolderListMore footer. With entries, only the entries are counted. Both holder types share
 * the listener passed to the constructor.
 */
package com.velnemex.kagjmessage.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjbase.adapter.KBaseHolderListMore;
import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.adapter.KBaseListMoreMode;
import com.velnemex.kagjmessage.R;
import com.velnemex.kagjmessage.info.InfoMessageIndex;

import java.util.ArrayList;
import java.util.List;

public class AdapterMessageIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0; // 正文
    private static final int TYPE_FOOT = TYPE_BODY + 1; // 脚注

    private final ArrayList<InfoMessageIndex> mList;
    private final KBaseItemListener mListener;

    private KBaseListMoreMode moreMode = KBaseListMoreMode.HIDE; // 点击更多的按钮样式

    public AdapterMessageIndex(KBaseItemListener listener) {
        mListener = listener;
        mList = new ArrayList<>();
    }

    /**
     * A null list is treated like an empty one: no entries, and the footer is set to EMPTY.
     */
    public void setData(@Nullable List<InfoMessageIndex> list) {
        mList.clear();
        if (null != list) {
            mList.addAll(list);
        }

        if (null == list || list.isEmpty()) {
            moreMode = KBaseListMoreMode.EMPTY;
        } else {
            moreMode = KBaseListMoreMode.HIDE;
        }

        notifyDataSetChanged();
    }

    public void setMoreMode(KBaseListMoreMode moreMode) {
        this.moreMode = moreMode;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Sets the entry's unread count to zero and redraws that row, which hides its badge. The
     * position must index an existing entry.
     */
    public void setRead(int position) {
        mList.get(position).setNum(0);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOT : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder holder;
        if (TYPE_FOOT == viewType) {
            view = inflater.inflate(R.layout.wannoo_item_list_more, parent, false);
            holder = new KBaseHolderListMore(view, mListener);
        } else {
            view = inflater.inflate(R.layout.wannoo_list_message_index, parent, false);
            holder = new HolderMessageIndex(view, mListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (TYPE_FOOT == getItemViewType(position)) {
            ((KBaseHolderListMore) viewHolder).setData(moreMode);
        } else {
            ((HolderMessageIndex) viewHolder).setInfo(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 entries give 1 row (the footer at position 0), and 3 entries give 3 rows.
        return mList.isEmpty() ? 1 : mList.size();
    }

}
