/*
 * Holds the merchant profile as strings only, even the level and both certification flags, so
 * every check on them is a text comparison.
 */
package com.brivotra.info;

/**
 * The merchant of merchant/index: profile, level and certification states ("1" = done).
 */
public class Buy9580InfoMerchantIndex {
    /**
     * Test these with equals("1"), since == on strings compares references, not text.
     */
    private String imgStatus;
    private String infoStatus;
    private String wxqrcode;
    private String guide;
    private String levelName;
    private String nickname;
    private String mobile;
    private String headpic;
    private String wxnumber;
    /**
     * level and levelName are separate fields; neither is derived from the other here.
     */
    private String level;

    public String getImgStatus() {
        return imgStatus;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public String getWxqrcode() {
        return wxqrcode;
    }

    public String getGuide() {
        return guide;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getWxnumber() {
        return wxnumber;
    }

    public String getLevel() {
        return level;
    }
}
