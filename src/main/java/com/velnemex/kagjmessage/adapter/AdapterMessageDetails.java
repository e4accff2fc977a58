/*
 * Feeds a paged list of message details to a RecyclerView, always followed by one extra footer row
 * that shows a load-more state. setData replaces the items and addData appends a page. Each one
 * picks the footer mode from the incoming page: null or empty gives EMPTY, fewer than pageCount
 * items gives MOST, and a full page gives HIDE. Positions 0 to size-1 bind HolderMessageDetails,
 * and position size binds KBaseHolderListMore. Both holders receive the same listener.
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
import com.velnemex.kagjmessage.info.InfoMessageDetailsList;

import java.util.ArrayList;
import java.util.List;

public class AdapterMessageDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0; // 正文
    private static final int TYPE_FOOT = TYPE_BODY + 1; // 脚注

    private final ArrayList<InfoMessageDetailsList> mList;
    private final KBaseItemListener mListener;

    /**
     * Expected page size, 10 unless changed. A page with fewer items than this is treated as the
     * last one.
     */
    private int pageCount = 10;
    private KBaseListMoreMode moreMode = KBaseListMoreMode.HIDE; // 点击更多的按钮样式

    public AdapterMessageDetails(KBaseItemListener listener) {
        mListener = listener;
        mList = new ArrayList<>();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * A null list is treated like an empty one, so the rows are cleared and the footer is set to
     * EMPTY. With pageCount 10, 7 items give MOST and 10 items give HIDE.
     */
    public void setData(@Nullable List<InfoMessageDetailsList> list) {
        mList.clear();
        if (null != list) {
            mList.addAll(list);
        }

        if (null == list || list.isEmpty()) {
            moreMode = KBaseListMoreMode.EMPTY;
        } else {
            if (list.size() < pageCount) {
                moreMode = KBaseListMoreMode.MOST;
            } else {
                moreMode = KBaseListMoreMode.HIDE;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A null page leaves the items unchanged and sets the footer to MOST. An empty non-null page
     * also gives MOST, because 0 is less than pageCount.
     */
    public void addData(@Nullable List<InfoMessageDetailsList> list) {
        if (null != list) {
            mList.addAll(list);
            if (list.size() < pageCount) {
                moreMode = KBaseListMoreMode.MOST;
            } else {
                moreMode = KBaseListMoreMode.HIDE;
            }
            // The new items sit right before the footer. With 10 items already present and 5
            // added, the range inserted starts at 10 and has length 5. The footer then shows the
            // new mode.
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
            // After the insert the footer sits at position size, which equals getItemCount() - 1.
            notifyItemChanged(getItemCount() - 1);
        } else {
            moreMode = KBaseListMoreMode.MOST;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Only the footer row is redrawn, and it is always the last position.
     */
    public void setMoreMode(KBaseListMoreMode moreMode) {
        this.moreMode = moreMode;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the single position equal to the item count, since it follows every item.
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
            view = inflater.inflate(R.layout.wannoo_list_message_details, parent, false);
            holder = new HolderMessageDetails(view, mListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast matches the holder that onCreateViewHolder created for the same view type.
        if (TYPE_FOOT == getItemViewType(position)) {
            ((KBaseHolderListMore) viewHolder).setData(moreMode);
        } else {
            ((HolderMessageDetails) viewHolder).setInfo(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1; // 多出一行做footer
    }

}
