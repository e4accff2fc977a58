/*
 * Binds each bank card entry to a list row, showing the card value followed by its bank name in
 * parentheses.
 */
package com.pay.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.pay.R;
import com.pay.info.Buy9580InfoCard;

import java.util.List;

public class Buy9580CardAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoCard, BaseViewHolder> {
    public Buy9580CardAdapter( int layoutResId, @Nullable List<Buy9580InfoCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoCard item) {
        // Example: card 6222 with bank ABC renders as 6222(ABC), with no space before the
        // parenthesis.
        helper.setText(R.id.buy9580_card, item.getBankCard() + "(" + item.getBankName() + ")");
    }
}
