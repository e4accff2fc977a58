/*
 * One message category as the reply gives it: an id, a name, an image and a count, all read-only
 * after parsing.
 */
package com.message.info;

/**
 * One message category of msg/index.
 */
public class Buy9580InfoMsg {
    private int mtId;
    private String mtName;
    private String mtImg;
    private int num;

    public int getMtId() {
        return mtId;
    }

    public String getMtName() {
        return mtName;
    }

    public String getMtImg() {
        return mtImg;
    }

    public int getNum() {
        return num;
    }
}
