package com.team.info;

/**
 * 我的推荐人: the inviter (as in the team list) with registration, verification and monthly figures.
 */
public class Buy9580InfoMerchantInveter extends Buy9580InfoTeam.InveterBean {

    /**
     * Adds these fields to InveterBean's. monthWater and monthSplit are text and must be parsed
     * before any arithmetic.
     */
    private long regTime;
    private int infoStatus;
    private String monthWater;
    private String monthSplit;
    private int child;

    public long getRegTime() {
        return regTime;
    }

    public int getInfoStatus() {
        return infoStatus;
    }

    public String getMonthWater() {
        return monthWater;
    }

    public String getMonthSplit() {
        return monthSplit;
    }

    public int getChild() {
        return child;
    }
}
