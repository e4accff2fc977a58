/*
 * Paged adapter for repayment history: data rows followed by one footer row at position
 * mList.size() that shows a load-more mode. setData replaces the first page and addData appends
 * later pages. Either one sets the mode to MOST once a page is shorter than
 * InfoRepayment.pageCount. Rows and footer share one KBaseItemListener, which each holder receives
 * when it is created. setMoreMode forces a mode and rebinds only the footer.
 */
package com.velnemex.kagjrepayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjbase.adapter.KBaseHolderListMore;
import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.adapter.KBaseListMoreMode;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentHistory;
import com.velnemex.kagjrepayment.port.InfoRepayment;

import java.util.ArrayList;
import java.util.List;

public class AdapterRepaymentHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOT = 1;

    private final ArrayList<InfoRepaymentHistory> mList;

    /**
     * Starts as HIDE; setData changes it only for an empty or short page, so a full first page
     * keeps the previous mode.
     */
    private KBaseListMoreMode moreMode = KBaseListMoreMode.HIDE;
    private final KBaseItemListener mListener;

    public AdapterRepaymentHistory(KBaseItemListener listener) {
        mListener = listener;
        mList = new ArrayList<>();
    }

    /**
     * A null list clears the rows but keeps the mode; an empty list switches the footer to EMPTY.
     */
    public void setData(List<InfoRepaymentHistory> list) {
        mList.clear();
        if (null != list) {
            mList.addAll(list);
            if (list.isEmpty()) {
                moreMode = KBaseListMoreMode.EMPTY;
            } else if (list.size() < InfoRepayment.pageCount) {
                moreMode = KBaseListMoreMode.MOST;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null page counts as the end: no rows are added and the footer switches to MOST.
     */
    public void addData(List<InfoRepaymentHistory> list) {
        if (null != list) {
            mList.addAll(list);
            if (list.size() < InfoRepayment.pageCount) {
                moreMode = KBaseListMoreMode.MOST;
            }
            // The new rows follow the old ones (10 old and 5 new rows are inserted at 10 to 14);
            // the footer that moves behind them is rebound with the new mode.
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
            notifyItemChanged(getItemCount() - 1);
        } else {
            moreMode = KBaseListMoreMode.MOST;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setMoreMode(KBaseListMoreMode mode) {
        moreMode = mode;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last row: with 3 rows, positions 0 to 2 are bodies and 3
        // is the footer, and with no rows position 0 is the footer.
        return position == mList.size() ? TYPE_FOOT : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
        case TYPE_FOOT:
            view = inflater.inflate(R.layout.wannoo_item_list_more, parent, false);
            holder = new KBaseHolderListMore(view, mListener);
            break;
        default:
            view = inflater.inflate(R.layout.wannoo_list_repayment_history, parent, false);
            holder = new HolderRepaymentHistory(view, mListener);
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the same position test as getItemViewType, so each cast matches the holder built in
        // onCreateViewHolder for that type.
        switch (getItemViewType(position)) {
        case TYPE_FOOT:
            ((KBaseHolderListMore) viewHolder).setData(moreMode);
            break;
        default:
            ((HolderRepaymentHistory) viewHolder).setInfo(mList.get(position));
            break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the rows, for the footer.
        return mList.size() + 1;
    }

}
