package com.bank.info;

/**
 * The merchant's certified identity from merchant/getStatus.
 */
public class Buy9580InfoStatus {
    /**
     * Both fields stay null when the reply leaves them out.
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
