/*
 * Binds one repayment plan record per row: bank logo and name, masked card, amounts, duration,
 * fee, close time and a coloured status. Most text comes straight from the record's getters. The
 * card tail, the days/count label and the close time are derived here.
 */
package com.velnemex.kagjrepayment.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.tools.Tools;
import com.common.tools.ToolsTime;
import com.velnemex.kagjbase.tools.ToolsColor;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.RrgInfoPlanLog;

import java.util.List;

public class AdapterRepayPlanLog extends Buy9580BaseQuickAdapter<RrgInfoPlanLog, BaseViewHolder> {
    public AdapterRepayPlanLog(int layoutResId, @Nullable List<RrgInfoPlanLog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RrgInfoPlanLog item) {

        ImageView imageView = helper.getView(R.id.repay_cb_bank_logo);
        ToolsImage.loader(item.getCb_bank_logo(),imageView);

        helper.setText(R.id.repay_cb_bank,item.getCb_bank());

        String bank_card = item.getBank_card();

        TextView repay_bank_card = helper.getView(R.id.repay_bank_card);
        // Only the last four digits are shown; null, empty or shorter values get a placeholder
        // message instead, which also keeps substring in range. E.g. "6222001234" shows "1234".
        if (Tools.isNullString(bank_card) || bank_card.length() < 4) {
            repay_bank_card.setText("格式不符合");
        }else {
            repay_bank_card.setText(bank_card.substring(bank_card.length() - 4,bank_card.length()));

        }

        helper.setText(R.id.repay_plan_amount,item.getPlan_amount());
        helper.setText(R.id.repay_repayment_success,item.getRepayment_success());

        // Joins the two counts with their unit characters, e.g. 5 days and 10 payments give
        // "5天10笔".
        String plan_days_count = item.getPlan_days() + "天" + item.getPlan_count() + "笔";

        helper.setText(R.id.repay_plan_days_count,plan_days_count);

        helper.setText(R.id.repay_total_poundage,item.getTotal_poundage());

        // close_time is a raw timestamp that ToolsTime turns into display text.
        String close_time = ToolsTime.stampToString(item.getClose_time());
        helper.setText(R.id.repay_close_time,close_time);

        String status = item.getStatus();

        TextView status_tv = helper.getView(R.id.repay_status);

        // Only the exact failed label is red; any other status, including null, is green.
        status_tv.setTextColor(ToolsColor.getColor(mContext,"已失败".equals(status) ? R.color.red : R.color.green));

        status_tv.setText(status);
    }
}
