/*
 * Fills one row per payment channel with its name, per-transaction limit range, fee, opening hours
 * and settlement type, each behind a Chinese label.
 */
package com.pay.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.pay.R;
import com.pay.info.Buy9580InfoChannel;

import java.util.List;

public class Buy9580TypeAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoChannel, BaseViewHolder> {
    public Buy9580TypeAdapter(int layoutResId, @Nullable List<Buy9580InfoChannel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoChannel item) {
        helper.setText(R.id.buy9580_name, item.getName());
        // Example: min 10 and max 5000 give 限额：单笔10-5000.
        helper.setText(R.id.buy9580_min_max, "限额：单笔" + item.getMin() + "-" + item.getMax());

        // Open and close values join with a hyphen, so 09:00 and 22:00 become 09:00-22:00.
        String openAndClose = item.getOpen() + "-" + item.getClose();
        helper.setText(R.id.buy9580_rate, "费率：" + item.getFee());
        helper.setText(R.id.buy9580_open_close, "时间：" + openAndClose );
        helper.setText(R.id.buy9580_settlement, "类型：" + item.getSettlement());
    }
}
