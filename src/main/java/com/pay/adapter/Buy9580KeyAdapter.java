/*
 * Binds a list of key labels to keypad cells, where the final item is drawn as a delete key
 * instead of its text.
 */
package com.pay.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.pay.R;

import java.util.List;

public class Buy9580KeyAdapter extends Buy9580BaseQuickAdapter<String, BaseViewHolder> {

    public Buy9580KeyAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.buy9580_key_msg, item);

        TextView buy9580KeyMsg = (TextView) helper.getView(R.id.buy9580_key_msg);
        View buy9580KeyDel = helper.getView(R.id.buy9580_key_del);

        // Only the row at the last data position shows the delete view and hides the label. For 12
        // keys, position 11 becomes delete. Both branches set both views because RecyclerView
        // reuses holders that may still carry the other state.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            buy9580KeyMsg.setVisibility(View.GONE);
            buy9580KeyDel.setVisibility(View.VISIBLE);
        } else {
            buy9580KeyMsg.setVisibility(View.VISIBLE);
            buy9580KeyDel.setVisibility(View.GONE);
        }
    }
}
