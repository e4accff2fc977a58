/*
 * Binds one grid entry of an app group by setting its title and description text and handing its
 * image address to ToolsImage.loadImage for the entry's ImageView. EvbeRexAdapter creates one
 * instance per group row and handles the clicks on these entries.
 */
package com.evberex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.evberex.index.R;
import com.evberex.info.Buy9580InfoIndex;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;

import java.util.List;

public class EvbeRexShowAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoIndex.AppsBean.ShowBean, BaseViewHolder> {
    public EvbeRexShowAdapter(int layoutResId, @Nullable List<Buy9580InfoIndex.AppsBean.ShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoIndex.AppsBean.ShowBean item) {
        helper.setText(R.id.buy9580_title, item.getTitle());
        helper.setText(R.id.buy9580_desc, item.getDesc());
        ImageView buy9580Img = helper.getView(R.id.buy9580_img);
        ToolsImage.loadImage(mContext, item.getImg(), buy9580Img);
    }
}
