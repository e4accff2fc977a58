/*
 * Binds one entry row: divider style, optional icon, name and description. A row click reports the
 * adapter position with the entry last bound, so with the header at position 0, the first entry is
 * reported as position 1.
 */
package com.velnemex.kagjmine.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjmine.R;
import com.velnemex.kagjmine.info.InfoMineIndexList;

class HolderMineIndexFoot extends RecyclerView.ViewHolder {

    private final View dividersLow;
    private final View dividersTall;
    private final ImageView image;
    private final TextView name;
    private final TextView desc;

    private InfoMineIndexList info;

    HolderMineIndexFoot(View itemView, final KBaseItemListener listener) {
        super(itemView);

        dividersLow = itemView.findViewById(R.id.wannoo_list_mine_index_foot_dividers_low);
        dividersTall = itemView.findViewById(R.id.wannoo_list_mine_index_foot_dividers_tall);

        image = itemView.findViewById(R.id.wannoo_list_mine_index_foot_image);
        name = itemView.findViewById(R.id.wannoo_list_mine_index_foot_name);
        desc = itemView.findViewById(R.id.wannoo_list_mine_index_foot_desc);

        itemView.findViewById(R.id.wannoo_list_mine_index_foot_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, getAdapterPosition(), info);
            }
        });
    }

    public void setData(InfoMineIndexList data) {
        this.info = data;
        // When data is null, the views keep whatever they showed for the previous binding.
        if (data != null) {
            Boolean isTall = data.getDividersTall();
            // A null flag hides both dividers; false shows only the low one and true only the tall
            // one.
            dividersLow.setVisibility(isTall != null && !isTall ? View.VISIBLE : View.GONE);
            dividersTall.setVisibility(isTall != null && isTall ? View.VISIBLE : View.GONE);

            final int imageId = data.getImageId();
            // An id of 0 means no icon, so the image view is hidden.
            image.setVisibility(imageId != 0 ? View.VISIBLE : View.GONE);
            image.setImageResource(imageId);

            name.setText(data.getName());
            desc.setText(data.getDesc());
        }
    }

}
