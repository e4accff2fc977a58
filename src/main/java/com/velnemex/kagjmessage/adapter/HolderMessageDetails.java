/*
 * Holds the four text views of one message-detail row and fills them from an
 * InfoMessageDetailsList: short time, title, full time and content.
 */
package com.velnemex.kagjmessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjmessage.R;
import com.velnemex.kagjmessage.info.InfoMessageDetailsList;

public class HolderMessageDetails extends RecyclerView.ViewHolder {

    private final TextView time; // 时间1（头部中心）
    private final TextView text0; // 标题
    private final TextView text1; // 时间2（头部右侧）
    private final TextView text2; // 内容

    /**
     * The item most recently bound to this row.
     */
    private InfoMessageDetailsList data;

    public HolderMessageDetails(View itemView, final KBaseItemListener listener) {
        super(itemView);

        time = (TextView) itemView.findViewById(R.id.wannoo_list_message_details_time);
        text0 = (TextView) itemView.findViewById(R.id.wannoo_list_message_details_text0);
        text1 = (TextView) itemView.findViewById(R.id.wannoo_list_message_details_text1);
        text2 = (TextView) itemView.findViewById(R.id.wannoo_list_message_details_text2);
    }

    /**
     * Each bind overwrites all four views, so a recycled row keeps nothing from its previous item.
     */
    public void setInfo(InfoMessageDetailsList info) {
        data = info;

        time.setText(data.getShortTime());
        text0.setText(data.getTitle());
        text1.setText(data.getFullTime());
        text2.setText(data.getContent());
    }

}
