/*
 * Data holder for a single mchkey string, accessed through its getter and setter.
 */
package com.velnemex.kagjmain.info;

public class InfoMchkey {

    private String mchkey;

    public String getMchkey() {
        return mchkey;
    }

    public void setMchkey(String mchkey) {
        this.mchkey = mchkey;
    }

}
