/*
 * Parcelable holder for a proposed plan's days, fee, count and amount, all strings that its
 * getters return unchanged. writeToParcel and the Parcel constructor handle the four fields in one
 * order: days, poundage, count, planAmount.
 */
package com.velnemex.kagjrepayment.info;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoRepaymentPlanCreate implements Parcelable {

    private String days;//计划天数
    private String poundage;//计划手续费
    private String count;//计划笔数
    private String planAmount;//计划代还金额

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.days);
        dest.writeString(this.poundage);
        dest.writeString(this.count);
        dest.writeString(this.planAmount);
    }

    /**
     * Exists alongside the protected Parcel constructor so other code can create an empty instance
     * and fill it through setters.
     */
    public InfoRepaymentPlanCreate() {
    }

    protected InfoRepaymentPlanCreate(Parcel in) {
        this.days = in.readString();
        this.poundage = in.readString();
        this.count = in.readString();
        this.planAmount = in.readString();
    }

    /**
     * Required by Parcelable for unparceling; createFromParcel hands the parcel to the protected
     * constructor.
     */
    public static final Creator<InfoRepaymentPlanCreate> CREATOR = new Creator<InfoRepaymentPlanCreate>() {
        @Override
        public InfoRepaymentPlanCreate createFromParcel(Parcel source) {
            return new InfoRepaymentPlanCreate(source);
        }

        @Override
        public InfoRepaymentPlanCreate[] newArray(int size) {
            return new InfoRepaymentPlanCreate[size];
        }
    };
}
