package com.zenlavio.info;

/**
 * One branch of bank/numberlist: its name and its branch number.
 */
public class Buy9580InfoBankList {
    /**
     * Both are kept exactly as bank/numberlist sends them.
     */
    private String bankName;
    private String bankNo;

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }
}
