/*
 * Generic server reply: code and msg report the outcome, and data keeps the payload as an unmapped
 * JsonObject for the caller to convert.
 */
package com.common.info;

import com.google.gson.JsonObject;

/**
 * Reply envelope whose data is an object.
 */
public class Buy9580InfoObjBase {

    private int code;
    private String msg;
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonObject getData() {
        return data;
    }
}
