/*
 * Binds Buy9580InfoRecommend key and value pairs into list rows. It colours two exact status
 * strings and switches divider lines by row position.
 */
package com.team.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.team.R;
import com.team.info.Buy9580InfoRecommend;

import java.util.List;

public class Buy9580RecommendAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoRecommend, BaseViewHolder> {


    public Buy9580RecommendAdapter(int layoutResId, @Nullable List<Buy9580InfoRecommend> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoRecommend item) {
        TextView key = helper.getView(R.id.buy9580_key);
        TextView value = helper.getView(R.id.buy9580_value);
        key.setText(item.getKey());
        value.setText(item.getValue());
        // Compares the shown value with two exact status strings: the first turns green, the
        // second red, and any other value keeps the colour it already has.
        if (value.getText().equals("以认证")){
            value.setTextColor(Color.parseColor("#44BF97"));
        }else if (value.getText().equals("未认证")){
            value.setTextColor(Color.parseColor("#FFFF4444"));
        }

        // Rows at positions 2 and 4 show the heading line and hide the plain divider, and the last
        // row only hides its divider; with six items, position 5 loses its divider.
        if (helper.getLayoutPosition() == 2) {
            helper.getView(R.id.buy9580_head_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.buy9580_line).setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == 4) {
            helper.getView(R.id.buy9580_head_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.buy9580_line).setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.buy9580_line).setVisibility(View.GONE);
        }
    }
}
