package com.pay.info;

/**
 * One bound credit card of the pay-card list (creditcard/index).
 */
public class Buy9580InfoCard {
    private int id;
    /**
     * The card number is kept as text, so leading zeros and long digit runs survive.
     */
    private String bankCard;
    private String bankName;

    public int getId() {
        return id;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }
}
