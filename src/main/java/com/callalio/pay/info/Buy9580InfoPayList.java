/*
 * Immutable row model for the payment list: a drawable resource id, a display title and a payID
 * string ("1", "2" or "3") later sent as pay_way.
 */
package com.callalio.pay.info;

public class Buy9580InfoPayList {
    //    payID:
//    1 (微信)
//    2 (支付宝)
//    3 (银联)
    private int payImage;
    private String payTitle;
    private String payID;

    public Buy9580InfoPayList(int payImage, String payTitle, String payID) {
        this.payImage = payImage;
        this.payTitle = payTitle;
        this.payID = payID;
    }

    public String getPayID() {
        return payID;
    }

    public int getPayImage() {
        return payImage;
    }

    public String getPayTitle() {
        return payTitle;
    }
}
