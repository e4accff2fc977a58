/*
 * Binds one message-index row: it loads the image, shows the title and last content, and shows or
 * hides the unread badge. Row taps go to the shared listener together with the current adapter
 * position and the bound entry.
 */
package com.velnemex.kagjmessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjmessage.R;
import com.velnemex.kagjmessage.info.InfoMessageIndex;

public class HolderMessageIndex extends RecyclerView.ViewHolder {

    private final ImageView image; // 图片
    private final TextView textTitle; // 标题
    private final TextView textDesc; // 描述
    private final TextView textUnread; // 未读

    private InfoMessageIndex data;

    public HolderMessageIndex(View itemView, final KBaseItemListener listener) {
        super(itemView);

        image = (ImageView) itemView.findViewById(R.id.wannoo_list_message_index_image);
        textTitle = (TextView) itemView.findViewById(R.id.wannoo_list_message_index_title);
        textDesc = (TextView) itemView.findViewById(R.id.wannoo_list_message_index_description);
        textUnread = (TextView) itemView.findViewById(R.id.wannoo_list_message_index_unread);

        // data is read at tap time, so the listener receives the entry bound most recently.
        // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is updating.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, getAdapterPosition(), data);
            }
        });
    }

    /**
     * The bound entry is kept so that clicks can report it.
     */
    public void setInfo(InfoMessageIndex info) {
        data = info;

        ToolsImage.loader(info.getMtImg(), image);
        textTitle.setText(info.getMtName());
        textDesc.setText(info.getLastContent());

        int unread = info.getNum();
        // Counts above 99 show an ellipsis, so 150 shows … while 42 shows 42. A count of 0 hides
        // the badge entirely.
        textUnread.setText(unread > 99 ? "…" : String.valueOf(unread));
        textUnread.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
    }

}
