/*
 * Fills each row of a list with an item's image, title and description, then picks which of two
 * divider views the row shows from its layout position. Positions 2 and 4 show the head divider
 * and hide the regular line; every other position does the reverse and also passes the line id to
 * HideLine from the base adapter.
 */
package com.brivotra.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.brivotra.R;
import com.brivotra.info.Buy9580InfoMine;

import java.util.List;

public class Buy9580MineAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoMine, BaseViewHolder> {

    public Buy9580MineAdapter(int layoutResId, @Nullable List<Buy9580InfoMine> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoMine item) {
        helper.setImageResource(R.id.buy9580_image,item.getMineImage());
        helper.setText(R.id.buy9580_title,item.getText());
        helper.setText(R.id.buy9580_desc,item.getDesc());
        // Layout position counts rows in the RecyclerView, so a row that ends up at position 3
        // gets the regular line, not the head divider.
        switch (helper.getLayoutPosition()) {
            case 2:
                helper.getView(R.id.buy9580_head_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.buy9580_line).setVisibility(View.GONE);
                break;
            case 4:
                helper.getView(R.id.buy9580_head_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.buy9580_line).setVisibility(View.GONE);
                break;
            default:
                helper.getView(R.id.buy9580_head_line).setVisibility(View.GONE);
                helper.getView(R.id.buy9580_line).setVisibility(View.VISIBLE);
                HideLine(R.id.buy9580_line, helper);
                break;
        }
    }
}
