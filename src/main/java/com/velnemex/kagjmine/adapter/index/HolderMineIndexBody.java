/*
 * Binds the header row: it shows or hides the details area by whether data is present, and loads
 * the avatar as a circle. The settings button and the details area share one click handler that
 * reports position -1 and no item, so the listener can only tell them apart by the clicked view.
 */
package com.velnemex.kagjmine.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjmine.R;
import com.velnemex.kagjmine.info.InfoMineIndex;

class HolderMineIndexBody extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final KBaseItemListener listener;
    private InfoMineIndex info;
    private final View layoutDetails;
    private final ImageView image;

    HolderMineIndexBody(View itemView, KBaseItemListener listener) {
        super(itemView);
        this.listener = listener;

        itemView.findViewById(R.id.wannoo_list_mine_index_head_setting).setOnClickListener(this);
        layoutDetails = itemView.findViewById(R.id.wannoo_list_mine_index_head_details);
        layoutDetails.setOnClickListener(this);
        image = itemView.findViewById(R.id.wannoo_list_mine_index_head_details_image);
    }

    public void setData(InfoMineIndex data) {
        this.info = data;
        // With null data the whole details area is hidden and no image is loaded.
        if (data == null) {
            layoutDetails.setVisibility(View.GONE);
        } else {
            layoutDetails.setVisibility(View.VISIBLE);

            // The same user drawable is passed for both fallback image arguments.
            ToolsImage.loaderCircle(image.getContext(), data.getHeadpic(), image,
                    R.drawable.wannoo_mine_index_head_user,
                    R.drawable.wannoo_mine_index_head_user);
        }
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v, -1, null);
    }

}
