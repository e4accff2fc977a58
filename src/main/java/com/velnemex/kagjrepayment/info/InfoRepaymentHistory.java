/*
 * Holds one repayment plan record, all fields as strings, with display getters that
 * HolderRepaymentHistory binds directly. Some getters return the raw field and so can yield null.
 * Others pass the field through ToolsText or ToolsTime. getBankCardShow and getPlanShow build
 * display text from the other getters.
 */
package com.velnemex.kagjrepayment.info;

import com.velnemex.kagjbase.tools.ToolsText;
import com.velnemex.kagjbase.tools.ToolsTime;

public class InfoRepaymentHistory {

    private String bankCode;//银行代码
    private String name;//用户姓名
    private String bank_card;//银行卡号
    private String plan_amount;//代还金额
    private String total_poundage;//收取手续费
    private String plan_days;//代还天数
    private String plan_count;//代还次数
    private String repayment_success;//实际成功代还金额
    private String close_time;//完成时间
    private String plan_no;//计划ID
    private String status;//文字描述的本次计划状态
    private String cb_bank_logo;//银行logo地址
    private String cb_bank;//银行名称

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getName() {
        return ToolsText.getText(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_card() {
        return ToolsText.getText(bank_card);
    }

    /**
     * Takes the last four characters of the card number. When the number has fewer than four,
     * substring throws and the catch returns the whole value, e.g. "6222001234" gives "1234" while
     * "123" stays "123".
     */
    public String getBankCardShow() {
        String bankCard;
        try {
            bankCard = getBank_card().substring(getBank_card().length() - 4);
        } catch (Exception e) {
            bankCard = getBank_card();
        }
        return bankCard;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getPlan_amount() {
        return plan_amount;
    }

    public void setPlan_amount(String plan_amount) {
        this.plan_amount = plan_amount;
    }

    /**
     * Passes "0" as the second argument to ToolsText.getText; getPlan_count does the same.
     */
    public String getPlan_days() {
        return ToolsText.getText(plan_days, "0");
    }

    public void setPlan_days(String plan_days) {
        this.plan_days = plan_days;
    }

    public String getPlan_count() {
        return ToolsText.getText(plan_count, "0");
    }

    public void setPlan_count(String plan_count) {
        this.plan_count = plan_count;
    }

    /**
     * If getPlan_days gives "3" and getPlan_count gives "6", this returns "3天6笔".
     */
    public String getPlanShow() {
        return getPlan_days() + "天" + getPlan_count() + "笔";
    }

    public String getTotal_poundage() {
        return total_poundage;
    }

    public void setTotal_poundage(String total_poundage) {
        this.total_poundage = total_poundage;
    }

    /**
     * The setter stores the raw value, while this getter returns close_time run through
     * ToolsTime.getTimeByPhp.
     */
    public String getClose_time() {
        return ToolsTime.getTimeByPhp(close_time);
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public String getRepayment_success() {
        return repayment_success;
    }

    public void setRepayment_success(String repayment_success) {
        this.repayment_success = repayment_success;
    }

    /**
     * Returned raw; HolderRepaymentHistory calls contains on it while binding, so it has to be set
     * by then.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCb_bank_logo() {
        return cb_bank_logo;
    }

    public void setCb_bank_logo(String cb_bank_logo) {
        this.cb_bank_logo = cb_bank_logo;
    }

    public String getCb_bank() {
        return cb_bank;
    }

    public void setCb_bank(String cb_bank) {
        this.cb_bank = cb_bank;
    }
}
