/*
 * Binds each Buy9580InfoTeam.ListBean to a team member row. The level name, direct and indirect
 * subordinate counts and mobile number are shown as labelled text, and the head picture is loaded
 * as a round image through ToolsImage.
 */
package com.team.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;
import com.team.R;
import com.team.info.Buy9580InfoTeam;

import java.util.List;

public class Buy9580TeamAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoTeam.ListBean, BaseViewHolder> {


    public Buy9580TeamAdapter(int layoutResId, @Nullable List<Buy9580InfoTeam.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoTeam.ListBean item) {
        ImageView headImage = helper.getView(R.id.buy9580_head_image);
        helper.setText(R.id.buy9580_level_name, "等级：" + item.getLevelName());
        helper.setText(R.id.buy9580_indirect, "间接下级" + item.getIndirect());
        // mContext is the adapter's inherited context; the picture comes from the item's headpic
        // value.
        ToolsImage.loadRoundImage(mContext,item.getHeadpic(),headImage);
        helper.setText(R.id.buy9580_direct,"直接下级" + item.getDirect());
        helper.setText(R.id.buy9580_mobile,"手机号：" + item.getMobile());
    }
}
