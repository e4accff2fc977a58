/*
 * Holds one row of an order detail view as four strings (detail status, amount, plan type and plan
 * time): setters store values as given, while every getter returns its field passed through
 * ToolsText.getText rather than the raw value.
 */
package com.velnemex.kagjrepayment.info;

import com.velnemex.kagjbase.tools.ToolsText;

/**
 * 订单查看详情
 */

public class InfoRepaymentPlanLook {

    private String detailStatus;
    private String amount;
    private String planType;
    private String planTime;

    public String getDetailStatus() {
        return ToolsText.getText(detailStatus);
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public String getAmount() {
        return ToolsText.getText(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPlanType() {
        return ToolsText.getText(planType);
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanTime() {
        return ToolsText.getText(planTime);
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }
}
