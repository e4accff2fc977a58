/*
 * Shows one recommended entry in the grid: an image, a title and a description. Tapping anywhere
 * on the row passes the entry's url and info to toWeb. The click listener is set once in the
 * constructor and reads the data field, so it always uses the entry most recently given to
 * setData.
 */
package com.velnemex.kagjhome.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjhome.R;
import com.velnemex.kagjhome.info.index.InfoHomeIndexRecommendList;

class HolderHomeFootItem extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView text0;
    private final TextView text1;
    private InfoHomeIndexRecommendList data;

    HolderHomeFootItem(View itemView, final OnHomeItemListener l) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If null was the last value bound, the tap is ignored.
                if (data != null) {
                    l.toWeb(data.getUrl(), data.getInfo());
                }
            }
        });
        image = (ImageView) itemView.findViewById(R.id.wannoo_list_index_foot_item_image);
        text0 = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_item_text0);
        text1 = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_item_text1);
    }

    public void setData(InfoHomeIndexRecommendList data) {
        this.data = data;
        // Null clears the stored entry, so taps stop responding, while the views keep their
        // previous image and text.
        if (data == null) {
            return;
        }

        ToolsImage.loader(data.getImg(), image);
        text0.setText(data.getTitle());
        text1.setText(data.getDesc());
    }

}
