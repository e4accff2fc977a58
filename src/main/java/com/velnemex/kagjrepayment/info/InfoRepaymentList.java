package com.velnemex.kagjrepayment.info;

/**
 * One bound card of the repay/indexmore list: the card item itself, so the grid can hand it to the
 * modify form; cardIndex 1 marks the selected card.
 */
public class InfoRepaymentList extends InfoRepaymentItem {

    /**
     * Returns the inherited choice flag unchanged.
     */
    public boolean isCardChoice() {
        return isChoice();
    }
}
