package com.team.info;

/**
 * 我的推荐人: the inviter's profile, registration, verification and monthly figures.
 */
public class Buy9580InfoMerchantInveter {

    private String headpic;
    private String level;
    private String mobile;
    private String levelName;
    private String realname;
    private long regTime;
    private int infoStatus;
    private String monthWater;
    private String monthSplit;
    private int child;

    public String getHeadpic() {
        return headpic;
    }

    public String getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getRealname() {
        return realname;
    }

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
