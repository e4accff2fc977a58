/*
 * Binds each promoted app from Buy9580InfoIndex to a row of the spread list. Title and description
 * are set as text, and the image URL is loaded into the row's ImageView.
 */
package com.zentarel.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;
import com.zentarel.R;
import com.zentarel.info.Buy9580InfoIndex;

import java.util.List;

public class Buy9580SpreadArrayAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoIndex.AppsBean, BaseViewHolder> {
    public Buy9580SpreadArrayAdapter(int layoutResId, @Nullable List<Buy9580InfoIndex.AppsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each row as it is bound. mContext is the adapter's context, and the image load
     * goes through ToolsImage.
     */
    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoIndex.AppsBean item) {
        helper.setText(R.id.buy9580_title, item.getTitle());
        helper.setText(R.id.buy9580_desc, item.getDesc());
        ImageView buy9580Image = helper.getView(R.id.buy9580_image);
        ToolsImage.loadImage(mContext, item.getImg(), buy9580Image);
    }
}
