package com.callalio.pay.info;

/**
 * The payment of an order (Levelmgt/pay): the order string handed to the Alipay SDK.
 */
public class Buy9580InfoOrderPay {
    /**
     * Kept exactly as the server sent it; null when the reply leaves it out.
     */
    private String pay_url;

    public String getPay_url() {
        return pay_url;
    }
}
