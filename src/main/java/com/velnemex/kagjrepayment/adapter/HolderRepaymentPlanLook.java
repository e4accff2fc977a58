/*
 * Binds one row of a plan's detail list. setInfo writes an InfoRepaymentPlanLook's amount, type,
 * time and status into the row and colors the status with the same cancel test as the history row,
 * but with a different default color. No click handling is set up.
 */
package com.velnemex.kagjrepayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentPlanLook;

public class HolderRepaymentPlanLook extends RecyclerView.ViewHolder {

    private final TextView textTitle;
    private final TextView textMoney;
    private final TextView textMessage;
    private final TextView textStatus;

    private InfoRepaymentPlanLook data;

    public HolderRepaymentPlanLook(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(R.id.wannoo_repayment_plan_look_title);
        textMoney = (TextView) itemView.findViewById(R.id.wannoo_repayment_plan_look_money);
        textMessage = (TextView) itemView.findViewById(R.id.wannoo_repayment_plan_look_text);
        textStatus = (TextView) itemView.findViewById(R.id.wannoo_repayment_plan_look_status);
    }

    public void setInfo(InfoRepaymentPlanLook data) {
        this.data = data;

        // The amount is prefixed with the yuan sign, e.g. "100" shows "￥100".
        textMoney.setText("￥" + data.getAmount());
        // The type goes in brackets, followed directly by the time, e.g. type "A" and time "09:00"
        // give "[A]09:00".
        textMessage.setText("[" + data.getPlanType() + "]" + data.getPlanTime());
        {
            String status = data.getDetailStatus();
            this.textStatus.setText(status);
            // Cancelled statuses use the same 0xFFF24343 as HolderRepaymentHistory; all others use
            // 0xFF8F9094 instead of that row's default.
            if (status.contains("rrg_repay_04") || status.contains("取消")) {//已取消
                this.textStatus.setTextColor(0xFFF24343);
            } else {
                this.textStatus.setTextColor(0xFF8F9094);
            }
        }
    }
}
