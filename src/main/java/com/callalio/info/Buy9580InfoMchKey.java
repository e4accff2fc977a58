/*
 * Holds a merchant key string behind a plain getter and setter.
 */
package com.callalio.info;

/**
 * 商户秘钥
 */
public class Buy9580InfoMchKey {

    private String mchkey;

    public String getMchkey() {
        return mchkey;
    }

    public void setMchkey(String mchkey) {
        this.mchkey = mchkey;
    }
}
