package com.common.base;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base of the older list adapters.
 */
public abstract class Buy9580BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public Buy9580BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /** Hides the divider viewId on the last row. */
    protected void HideLine(int viewId, BaseViewHolder helper) {
        // Only the row at getItemCount() - 1 is changed; other rows keep whatever visibility the
        // view already has.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(viewId).setVisibility(View.GONE);
        }
    }
}
