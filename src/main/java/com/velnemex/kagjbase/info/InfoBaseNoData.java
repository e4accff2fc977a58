/*
 * Reads only code and msg. getBase rewraps them in an InfoBase whose data is null.
 */
package com.velnemex.kagjbase.info;

/**
 * Reply envelope without data.
 */
public class InfoBaseNoData {

    private int code;
    private String msg;

    public InfoBase getBase() {
        InfoBase base = new InfoBase();
        base.setCode(code);
        base.setMsg(msg);
        return base;
    }
}
