/*
 * Adapter for a list of bank name strings with single selection. setSel stores the chosen layout
 * position and redraws every row. convert then paints the selected row in the highlight colours
 * and every other row in the grey defaults. The selection is only visual, and callers read it back
 * through getSelPosition.
 */
package com.velnemex.kagjrepayment.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.velnemex.kagjrepayment.R;

import java.util.List;

/**
 * 银行适配器
 */
public class AdapterRepayBank extends Buy9580BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, so no layout position matches and every row starts grey.
     */
    private int selPosition = -1;

    public AdapterRepayBank(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws the whole list because the previously selected row must lose its colours too; the
     * value is stored without any bounds check.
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
