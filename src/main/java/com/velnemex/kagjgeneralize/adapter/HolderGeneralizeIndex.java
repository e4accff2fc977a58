/*
 * View holder for one row of the index list: the constructor looks up the row's views and sets a
 * click listener, and setInfo fills the views from one InfoGeneralizeIndexList. A click reports
 * the adapter position and whichever item setInfo stored last, so the listener receives null if a
 * click comes before any setInfo call.
 */
package com.velnemex.kagjgeneralize.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjbase.tools.ToolsSize;
import com.velnemex.kagjgeneralize.R;
import com.velnemex.kagjgeneralize.info.InfoGeneralizeIndexList;

public class HolderGeneralizeIndex extends RecyclerView.ViewHolder {

	private final View dividers;
	private final ImageView image;
	private final TextView title;
	private final LinearLayout msg;

	private final int dp3 = ToolsSize.getSize(3);

	private InfoGeneralizeIndexList data;

	public HolderGeneralizeIndex(View itemView, final KBaseItemListener li) {
		super(itemView);

		dividers = itemView.findViewById(R.id.wannoo_list_generalize_index_dividers);
		image = (ImageView) itemView.findViewById(R.id.wannoo_list_generalize_index_image);
		title = (TextView) itemView.findViewById(R.id.wannoo_list_generalize_index_title);
		msg = (LinearLayout) itemView.findViewById(R.id.wannoo_list_generalize_index_msg);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				li.onClick(v, getAdapterPosition(), data);
			}
		});
	}

	public void setInfo(InfoGeneralizeIndexList data) {
		this.data = data;

		ToolsImage.loader(data.getLogo(), image);
		// Only the row at adapter position 0 hides its divider; INVISIBLE rather than GONE keeps
		// the divider's space in the layout.
		dividers.setVisibility(getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
		title.setText(data.getName());

		// Holders are reused, so the previous item's text lines are cleared before one single-line
		// TextView is added per title string.
		msg.removeAllViews();
		for (String text : data.getTitle()) {
			TextView lTextView = new TextView(msg.getContext());
			lTextView.setSingleLine();
			lTextView.setPadding(0, dp3, 0, 0);
			lTextView.setTextSize(14);
			lTextView.setTextColor(0xff8f9094);
			lTextView.setText(text);
			msg.addView(lTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

}
