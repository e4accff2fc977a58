/*
 * Carries one credit card and its repayment plan between screens as a Parcelable, with every field
 * kept as a string. Each getter either returns the raw string, passes it through
 * ToolsText.getText, or converts it: getPlanStatus and getBankCode return ints, and isComplete and
 * isChoice test the value against 1. The ...Show getters build display labels on top of the plain
 * getters. writeToParcel and the Parcel constructor move all nineteen fields in one fixed order,
 * and the two must keep matching.
 */
package com.velnemex.kagjrepayment.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnemex.kagjbase.tools.ToolsText;

public class InfoRepaymentItem implements Parcelable {

    private String bankLogo;//	string	银行卡logo图片
    private String bankName;//	string	银行卡名字
    private String realname;//	string	信用卡绑定的用户
    private String bankCard;//	string	信用卡卡号
    private String duedate;//	string	信用卡还款日
    private String billdate;//	string	信用卡账单日
    private String idcard;//用户身份证
    private String bankPhone;//用户银行预留手机号

    private String planAmount;//计划代还金额
    private String totalPoundage;//预估手续费合计
    private String statusRemark;
    private String planStatus;//计划代还状态

    private String bankCode;//该卡片银行代码
    private String cvn2;//该信用卡的cvn2
    private String expiry;//信用卡的有效期

    private String planDays;//计划天数
    private String planCount;//计划笔数

    /**
     * Both flags arrive as strings and are read only through isComplete and isChoice.
     */
    private String complete;//是否完善信用卡信息, 1表示信息完整
    private String cardIndex;//是否是选中卡, 1选中


    /**
     * True when ToolsText.isEqualsInt matches the complete string against 1.
     */
    public boolean isComplete() {
        return ToolsText.isEqualsInt(this.complete, 1);
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    /**
     * Reads cardIndex, which has a setter but no plain getter; true when the value matches 1.
     */
    public boolean isChoice() {
        return ToolsText.isEqualsInt(this.cardIndex, 1);
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getBankLogo() {
        return ToolsText.getText(this.bankLogo);
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return ToolsText.getText(this.bankName);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Returned raw, unlike bankName or bankCard, so this is null when never set; the same holds
     * for planAmount, totalPoundage, statusRemark, planDays and planCount.
     */
    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBankCard() {
        return ToolsText.getText(this.bankCard);
    }

    /**
     * Same rule as InfoRepaymentHistory.getBankCardShow: the last four characters, or the whole
     * value when it is shorter and substring throws.
     */
    public String getBankCardShow() {
        String bankCard;
        try {
            bankCard = getBankCard().substring(getBankCard().length() - 4);
        } catch (Exception e) {
            bankCard = getBankCard();
        }
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getDuedate() {
        return ToolsText.getText(this.duedate);
    }

    /**
     * If getDuedate gives "15", this returns "还款日:15"; getBilldateShow builds its label the same
     * way.
     */
    public String getDuedateShow() {
        return "还款日:" + getDuedate();
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getBilldate() {
        return ToolsText.getText(this.billdate);
    }

    public String getBilldateShow() {
        return "账单日:" + getBilldate();
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getPlanAmount() {
        return this.planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public String getTotalPoundage() {
        return this.totalPoundage;
    }

    public void setTotalPoundage(String totalPoundage) {
        this.totalPoundage = totalPoundage;
    }

    public String getStatusRemark() {
        return this.statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    /**
     * Stored as a string but exposed as an int through ToolsText.getInt; getBankCode does the
     * same.
     */
    public int getPlanStatus() {
        return ToolsText.getInt(planStatus);
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getIdcard() {
        return ToolsText.getText(idcard);
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getBankCode() {
        return ToolsText.getInt(bankCode);
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankPhone() {
        return ToolsText.getText(bankPhone);
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getCvn2() {
        return ToolsText.getText(cvn2);
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public String getExpiry() {
        return ToolsText.getText(expiry);
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getPlanDays() {
        return planDays;
    }

    public void setPlanDays(String planDays) {
        this.planDays = planDays;
    }

    public String getPlanCount() {
        return planCount;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    /**
     * Public no-argument constructor, separate from the Parcel one, for building items directly
     * through setters.
     */
    public InfoRepaymentItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankLogo);
        dest.writeString(this.bankName);
        dest.writeString(this.realname);
        dest.writeString(this.bankCard);
        dest.writeString(this.duedate);
        dest.writeString(this.billdate);
        dest.writeString(this.planAmount);
        dest.writeString(this.totalPoundage);
        dest.writeString(this.statusRemark);
        dest.writeString(this.planStatus);
        dest.writeString(this.bankCode);
        dest.writeString(this.idcard);
        dest.writeString(this.bankPhone);
        dest.writeString(this.cvn2);
        dest.writeString(this.expiry);
        dest.writeString(this.planDays);
        dest.writeString(this.planCount);
        dest.writeString(this.complete);
        dest.writeString(this.cardIndex);
    }

    protected InfoRepaymentItem(Parcel in) {
        this.bankLogo = in.readString();
        this.bankName = in.readString();
        this.realname = in.readString();
        this.bankCard = in.readString();
        this.duedate = in.readString();
        this.billdate = in.readString();
        this.planAmount = in.readString();
        this.totalPoundage = in.readString();
        this.statusRemark = in.readString();
        this.planStatus = in.readString();
        this.bankCode = in.readString();
        this.idcard = in.readString();
        this.bankPhone = in.readString();
        this.cvn2 = in.readString();
        this.expiry = in.readString();
        this.planDays = in.readString();
        this.planCount = in.readString();
        this.complete = in.readString();
        this.cardIndex = in.readString();
    }

    /**
     * Android rebuilds items from a Parcel through this field, so it must stay public static final
     * and named CREATOR.
     */
    public static final Creator<InfoRepaymentItem> CREATOR = new Creator<InfoRepaymentItem>() {
        @Override
        public InfoRepaymentItem createFromParcel(Parcel source) {
            return new InfoRepaymentItem(source);
        }

        @Override
        public InfoRepaymentItem[] newArray(int size) {
            // Array factory used when a whole array of items is unparceled.
            return new InfoRepaymentItem[size];
        }
    };
}
