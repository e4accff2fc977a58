/*
 * List adapter for the promotion entries. setData copies the entries in, each row is inflated from
 * the entry layout and bound from the copied list, and every holder receives the same listener.
 */
package com.velnemex.kagjgeneralize.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjgeneralize.R;
import com.velnemex.kagjgeneralize.info.InfoGeneralizeIndexList;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion entries; a tap goes to the listener with the entry.
 */
public class AdapterGeneralizeIndex extends RecyclerView.Adapter<HolderGeneralizeIndex> {

	private final KBaseItemListener<InfoGeneralizeIndexList> mListener;
	/**
	 * The adapter's own copy, so later changes to the caller's list do not reach the adapter until
	 * setData runs again.
	 */
	private final List<InfoGeneralizeIndexList> mList = new ArrayList<>();

	public AdapterGeneralizeIndex(KBaseItemListener<InfoGeneralizeIndexList> listener) {
		mListener = listener;
	}

	public void setData(List<InfoGeneralizeIndexList> list) {
		mList.clear();
		// A null list clears the rows instead of failing.
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public HolderGeneralizeIndex onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.wannoo_list_generalize_index, parent, false);
		// The listener is given to each holder when it is created, not when it is bound, so one
		// listener serves every row.
		return new HolderGeneralizeIndex(view, mListener);
	}

	@Override
	public void onBindViewHolder(HolderGeneralizeIndex holder, int position) {
		holder.setInfo(mList.get(position));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

}
