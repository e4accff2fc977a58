/*
 * Binds each customer service QQ entry to a grid cell, loading its image into the cell's ImageView
 * and showing its name below.
 */
package com.service.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;
import com.service.R;
import com.service.info.Buy9580ServiceInfo;

import java.util.List;

public class Buy9580QQAdapter extends Buy9580BaseQuickAdapter<Buy9580ServiceInfo.QqBean, BaseViewHolder> {
    public Buy9580QQAdapter(int layoutResId, @Nullable List<Buy9580ServiceInfo.QqBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580ServiceInfo.QqBean item) {
        ImageView buy9580QQImg = (ImageView) helper.getView(R.id.buy9580_qq_img);
        // mContext is the context held by the base quick adapter. ToolsImage loads the entry's
        // image value into this cell's view.
        ToolsImage.loadImage(mContext, item.getImg(), buy9580QQImg);

        helper.setText(R.id.buy9580_qq_name, item.getName());
    }
}
