/*
 * Carries one repayment plan log entry as RepayPlanLogActivity receives it, already parsed, from
 * the plan-log request and hands it to its list adapter. Most fields are strings, and only the day
 * and plan counts are ints. The getters and setters pass values through unchanged, except
 * getBankCode. The activity reads the card number and plan number of a tapped entry to open the
 * plan detail screen.
 */
package com.velnemex.kagjrepayment.info;

public class RrgInfoPlanLog {

    private String plan_amount;
    private String plan_no;
    private String status;

    /**
     * The counts are primitive ints, so a count that was never set reads as 0 rather than null.
     */
    private int plan_days;
    private int plan_count;

    private String total_poundage;
    private String close_time;
    private String repayment_success;
    private String bankCode;
    private String name;
    private String bank_card;

    private String cb_bank_logo;
    private String cb_bank;

    public String getBankCode() {
        // String.valueOf turns an unset code into the text "null", so this getter never returns
        // null, unlike the other String getters here.
        return String.valueOf(bankCode);
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * RepayPlanLogActivity sends this value, together with getPlan_no, to the plan detail screen
     * under the wannooData and planNo extras.
     */
    public String getBank_card() {
        return bank_card;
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

    public int getPlan_days() {
        return plan_days;
    }

    public void setPlan_days(int plan_days) {
        this.plan_days = plan_days;
    }

    public int getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(int plan_count) {
        this.plan_count = plan_count;
    }

    public String getTotal_poundage() {
        return total_poundage;
    }

    public void setTotal_poundage(String total_poundage) {
        this.total_poundage = total_poundage;
    }

    public String getClose_time() {
        return close_time;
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
