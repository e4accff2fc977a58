/*
 * Paged adapter for the plan preview, with records as body rows and one trailing footer whose
 * KBaseListMoreMode reflects the paging state. setData and addData compare each page's size with
 * InfoRepayment.pageCount to decide when MOST is shown. Body holders are built without the
 * listener, so only the footer gets clicks through it. Positions follow the same rule as the
 * history adapter: rows first, then the footer at mList.size().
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
import com.velnemex.kagjrepayment.info.InfoRepaymentPlanLook;
import com.velnemex.kagjrepayment.port.InfoRepayment;

import java.util.ArrayList;
import java.util.List;

public class AdapterRepaymentPlanLook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOT = 1;

    private ArrayList<InfoRepaymentPlanLook> mList;

    /**
     * Kept across setData calls; only an empty or short page changes it, and setMoreMode sets it
     * directly.
     */
    private KBaseListMoreMode moreMode = KBaseListMoreMode.HIDE;
    private final KBaseItemListener mListener;

    public AdapterRepaymentPlanLook(KBaseItemListener listener) {
        mListener = listener;
        mList = new ArrayList<>();
    }

    /**
     * With null the rows are cleared and the mode kept; with an empty list the footer shows EMPTY.
     */
    public void setData(List<InfoRepaymentPlanLook> list) {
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
     * The mode is set before the notifications so the rebound footer shows it; a null page just
     * marks the end with MOST.
     */
    public void addData(List<InfoRepaymentPlanLook> list) {
        if (null != list) {
            mList.addAll(list);
            if (list.size() < InfoRepayment.pageCount) {
                moreMode = KBaseListMoreMode.MOST;
            }
            // Reports the insert from the first new row, then rebinds the footer with the new mode.
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
            notifyItemChanged(getItemCount() - 1);
        } else {
            moreMode = KBaseListMoreMode.MOST;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Only the footer position is notified, so the data rows are not rebound.
     */
    public void setMoreMode(KBaseListMoreMode mode) {
        moreMode = mode;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the row count is the footer; e.g. 4 records put the footer at
        // position 4.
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
            view = inflater.inflate(R.layout.wannoo_list_repayment_plan_look, parent, false);
            // No listener is passed here, so row taps are not reported through mListener.
            holder = new HolderRepaymentPlanLook(view);
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
        case TYPE_FOOT:
            ((KBaseHolderListMore) viewHolder).setData(moreMode);
            break;
        default:
            ((HolderRepaymentPlanLook) viewHolder).setInfo(mList.get(position));
            break;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 keeps the footer present even with no records.
        return mList.size() + 1;
    }

}
