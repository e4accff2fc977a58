package com.message.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;
import com.message.R;
import com.message.info.Buy9580InfoMsg;
import com.vondear.rxtools.view.RxToast;

import java.util.List;

public class Buy9580MsgAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoMsg, BaseViewHolder> {
    /**
     * The unread total of all rows, counted afresh on each bind, so rebinding rows counts each once.
     */
    private int msgNum=0;
    public Buy9580MsgAdapter(int layoutResId, @Nullable List<Buy9580InfoMsg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoMsg item) {
        ImageView buy9580Image = helper.getView(R.id.buy9580_image);
        ToolsImage.loadImage(mContext, item.getMtImg(), buy9580Image);

        helper.setText(R.id.buy9580_mt_name, item.getMtName());

        msgNum=0;
        for (Buy9580InfoMsg msg : getData()) {
            msgNum+=msg.getNum();
        }
        // A toast with the total is shown each time a row with unread messages is bound.
        if (item.getNum() > 0){
            RxToast.info("您有"+msgNum+"条未读消息！");
        }

    }
}
