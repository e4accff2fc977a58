/*
 * Holds a payment response as a code plus an HTML string, with plain getters and setters and no
 * checks.
 */
package com.pay.info;

public class Buy9580InfoPay {
    private String code;
    private String payhtml;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPayhtml() {
        return payhtml;
    }

    public void setPayhtml(String payhtml) {
        this.payhtml = payhtml;
    }
}
