/*
 * Single-choice adapter for status label strings, with the same logic as the bank adapter. The
 * stored layout position decides which row gets the highlight colours, and every other row is
 * drawn grey.
 */
package com.velnemex.kagjrepayment.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.velnemex.kagjrepayment.R;

import java.util.List;

public class AdapterRepayStatus  extends Buy9580BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at -1 so no row is highlighted until setSel is called.
     */
    private int selPosition = -1;

    public AdapterRepayStatus(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged rebinds all rows and clears the old highlight; e.g. moving from 2 to 5
     * repaints both rows.
     */
    public void setSel(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    public int getSelPosition() {
        return selPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.repay_item_text, item);
        if (helper.getLayoutPosition() == 0){
            helper.setTextColor(R.id.repay_item_text, Color.parseColor("#4e89e9"));
            helper.setBackgroundColor(R.id.repay_item_text, Color.parseColor("#e6effa"));
        }
        if (selPosition == helper.getLayoutPosition()){
            helper.setTextColor(R.id.repay_item_text, Color.parseColor("#4e89e9"));
            helper.setBackgroundColor(R.id.repay_item_text, Color.parseColor("#e6effa"));
        }else {
            helper.setTextColor(R.id.repay_item_text, Color.parseColor("#333333"));
            helper.setBackgroundColor(R.id.repay_item_text, Color.parseColor("#f5f5f5"));
        }
    }
}
