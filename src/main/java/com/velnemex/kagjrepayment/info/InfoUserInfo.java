package com.velnemex.kagjrepayment.info;

/**
 * The merchant's real name and ID number (merchant/getStatus), which the add-card form shows.
 */
public class InfoUserInfo {

    /**
     * These have getters only, so this class never sets either value.
     */
    private String realname;
    private String idCard;

    public String getRealname() {
        return realname;
    }

    public String getIdCard() {
        return idCard;
    }
}
