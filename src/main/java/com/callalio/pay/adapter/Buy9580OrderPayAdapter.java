/*
 * Binds each payment-method row to its icon and title, and hides the divider on the last row so
 * there is no trailing line below the list.
 */
package com.callalio.pay.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.callalio.pay.R;
import com.callalio.pay.info.Buy9580InfoPayList;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;

import java.util.List;

/**
 * 订单支付方式
 */
public class Buy9580OrderPayAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoPayList, BaseViewHolder> {

    public Buy9580OrderPayAdapter(@LayoutRes int layoutResId, @Nullable List<Buy9580InfoPayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoPayList item) {
        // getLayoutPosition counts any header views too. With three items and no header, positions
        // 0 and 1 show the line and position 2 hides it.
        helper.setVisible(R.id.buy9580_line, (helper.getLayoutPosition() != getData().size() - 1));
        helper.setImageResource(R.id.buy9580_pay_image,item.getPayImage());
        helper.setText(R.id.buy9580_pay_title,item.getPayTitle());
    }
}
