/*
 * Binds each balance record from Buy9580InfoF2 into the shared bills row layout; the type slot
 * shows the record's remark field.
 */
package com.evsario.adapter;

import android.support.annotation.Nullable;

import com.evsario.R;
import com.evsario.info.Buy9580InfoF2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.tools.ToolsTime;

import java.util.List;

/**
 * adapter - Fragment - 余额变化记录
 */
public class Buy9580BillsF2Adapter extends Buy9580BaseQuickAdapter<Buy9580InfoF2.ListBean, BaseViewHolder> {


    /**
     * The list may be null and is handed straight to the base adapter.
     */
    public Buy9580BillsF2Adapter(int layoutResId, @Nullable List<Buy9580InfoF2.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoF2.ListBean item) {
        helper.setText(R.id.buy9580_order_sn, "订单号：" + item.getOrderSn());
        helper.setText(R.id.buy9580_money, "金额：" + item.getMoney());
        helper.setText(R.id.buy9580_total, "余额：" + item.getTotal());
        // The type label is filled from getRemark, so this row uses the same view id as the other
        // adapters with different data.
        helper.setText(R.id.buy9580_pc_name, "类型：" + item.getRemark());
        // Concatenating with "" turns addtime into the String that stampToString takes.
        helper.setText(R.id.buy9580_add_time, "时间：" + ToolsTime.stampToString("" + item.getAddtime()));

    }


}
