/*
 * Plain bean for one card in the RepayIndexMoreAdapter list. It holds the card number, logo and
 * name that the adapter shows, and the cardIndex flag that the adapter tests.
 */
package com.velnemex.kagjrepayment.info;

public class InfoRepayIndexMore {
    private String bankCard;
    private int bankCode;
    /**
     * RepayIndexMoreAdapter shows the choice marker only when this is 1 and edit mode is off; any
     * other value, including the default 0, hides it.
     */
    private int cardIndex;
    private String bankLogo;
    private String bankName;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
