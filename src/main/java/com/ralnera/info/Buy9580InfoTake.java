package com.ralnera.info;

/**
 * The settlement card (auth/mycard): its number and bank image.
 */
public class Buy9580InfoTake {
    /**
     * Read-only. Both fields are null when the reply omits them.
     */
    private String bankImg;
    private String bankCard;

    public String getBankImg() {
        return bankImg;
    }

    public String getBankCard() {
        return bankCard;
    }
}
