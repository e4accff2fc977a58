package com.share.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.share.R;

import java.util.List;

/**
 * Grid cell of the share dialog: one share target's icon (a drawable resource id).
 */
public class Buy9580ShareAdapter extends Buy9580BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * data holds drawable resource ids, not URLs. Each id is set directly on the cell's image.
     */
    public Buy9580ShareAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // item is unboxed here, so the list must not hold null.
        helper.setImageResource(R.id.buy9580_share_image, item);
    }
}
