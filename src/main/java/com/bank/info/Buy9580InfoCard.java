package com.bank.info;

/**
 * One bound credit card of creditcard/index: its id, the bank's image and the card number.
 */
public class Buy9580InfoCard {
    /**
     * No setters: id stays 0 and the strings null until the reply fills them.
     */
    private int id;
    private String bankImg;
    private String bankCard;

    public int getId() {
        return id;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getBankCard() {
        return bankCard;
    }
}
