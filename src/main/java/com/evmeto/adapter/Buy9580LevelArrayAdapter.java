/*
 * Binds each level row: the logo and name, a nested non-scrolling list of the item's title
 * strings, and an upgrade icon shown or hidden by upway. The icon is registered as a child view,
 * so taps on it go to the host's item child click listener rather than to the row's item click.
 */
package com.evmeto.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;
import com.evmeto.R;
import com.evmeto.info.Buy9580LevelInfo;

import java.util.List;

public class Buy9580LevelArrayAdapter extends Buy9580BaseQuickAdapter<Buy9580LevelInfo.LevelListBean, BaseViewHolder> {
    public Buy9580LevelArrayAdapter(int layoutResId, @Nullable List<Buy9580LevelInfo.LevelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580LevelInfo.LevelListBean item) {

        ImageView buy9580Logo = helper.getView(R.id.buy9580_logo);
        ToolsImage.loadImage(mContext, item.getLogo(), buy9580Logo);
        helper.setText(R.id.buy9580_name, item.getName());
        initTitleArray(helper, item.getTitle());
        initUpWay(helper, item);
    }

    private void initUpWay(BaseViewHolder helper, Buy9580LevelInfo.LevelListBean item) {
        ImageView buy9580UpLogo = helper.getView(R.id.buy9580_up_logo);
        // Registered on every bind, even when the icon is hidden below.
        helper.addOnClickListener(R.id.buy9580_up_logo);

        int upWay = item.getUpway();

        // An upway of 0 hides the icon; any other value shows it with the uplogo image.
        if (upWay == 0) {
            buy9580UpLogo.setVisibility(View.GONE);
        } else {
            buy9580UpLogo.setVisibility(View.VISIBLE);
            ToolsImage.loadImage(mContext, item.getUplogo(), buy9580UpLogo);
        }

    }

    private void initTitleArray(BaseViewHolder helper, List<String> title) {
        RecyclerView buy9580DescArray = helper.getView(R.id.buy9580_title_array);
        // Vertical scrolling of the inner list is switched off, so it does not scroll on its own
        // within the outer list.
        buy9580DescArray.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on each bind, so recycled rows show the current item's
        // titles.
        Buy9580DescAdapter buy9580DescAdapter = new Buy9580DescAdapter(R.layout.buy9580_item_desc, title);
        buy9580DescArray.setAdapter(buy9580DescAdapter);
    }
}
