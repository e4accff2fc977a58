/*
 * Adapter for the repayment card chooser. Position 0 is a header row bound with null, and each
 * card sits one position after its index in mList. All mapping between the two index spaces
 * happens here: delData and onBindViewHolder subtract one, and checkData adds one when notifying.
 * An edit flag changes only while a listener is registered; it is passed to every holder and
 * reported through OnEditStatusListener.
 */
package com.velnemex.kagjrepayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentList;

import java.util.ArrayList;
import java.util.List;

public class AdapterRepaymentChoice extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and refilled in place, so the list that getData returns is the same object across
     * setData calls.
     */
    private final ArrayList<InfoRepaymentList> mList = new ArrayList<>();

    private boolean isEdit = false;
    private OnEditStatusListener editStatusListener;

    /**
     * The data index last marked as chosen by checkData.
     */
    private int checkPosition;

    private final KBaseItemListener mListener;

    public AdapterRepaymentChoice(KBaseItemListener listener) {
        mListener = listener;
    }

    /**
     * A null argument just clears the list, leaving only the header row.
     */
    public void setData(List<InfoRepaymentList> list) {
        mList.clear();
        if (null != list) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 返回adapter当前的数据
     */
    public List<InfoRepaymentList> getData() {
        return mList;
    }

    /**
     * 删除指定位置的数据
     */
    public void delData(int position) {
        // position is an adapter position: 3 removes mList index 2 and animates row 3, so it must
        // be 1 or more.
        mList.remove(position - 1);
        notifyItemRemoved(position);
    }

    /**
     * 改变默认的选择卡片
     */
    public void checkData(int checkPosition) {
        // Resets every card that reports itself chosen to index "0" and refreshes its row, one
        // past its data index.
        for (int i = 0;i < mList.size();i++){
            InfoRepaymentList info = mList.get(i);
            if (info.isCardChoice()){
                info.setCardIndex("0");
                notifyItemChanged(i + 1);
            }
        }

        // checkPosition is a data index, unlike delData's argument: 0 marks the first card and
        // refreshes row 1.
        this.checkPosition = checkPosition;
        mList.get(checkPosition).setCardIndex("1");
        notifyItemChanged(checkPosition + 1);
    }

    public void changeEditStatus() {
        changeEditStatus(!isEdit);
    }

    /**
     * Without a registered listener the call is ignored and isEdit stays unchanged.
     */
    public void changeEditStatus(boolean b) {
        if (null != editStatusListener) {
            isEdit = b;
            notifyDataSetChanged();
            editStatusListener.onEditStatusChange(isEdit);
        }
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.wannoo_list_credit_edit, parent, false);
        return new HolderRepaymentChoice(view, mListener);
    }

    /**
     * Row 0 gets null as its info; row n shows mList.get(n - 1).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((HolderRepaymentChoice) viewHolder).setInfo(isEdit, 0 == position ? null : mList.get(position - 1));
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the header, so an empty list still shows one row.
        return mList.size() + 1;
    }

    public void setEditStatusListener(OnEditStatusListener listener) {
        editStatusListener = listener;
    }

    public interface OnEditStatusListener {
        void onEditStatusChange(boolean edit);
    }

}
