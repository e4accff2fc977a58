/*
 * Row adapter over a list of strings: convert binds each string to the buy9580_desc text view of
 * the row layout the caller passes in.
 */
package com.evmeto.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.evmeto.R;

import java.util.List;

/**
 * The title lines of one level row.
 */
public class Buy9580DescAdapter extends Buy9580BaseQuickAdapter<String, BaseViewHolder> {
    public Buy9580DescAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.buy9580_desc, item);
    }
}
