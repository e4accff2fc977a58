/*
 * Carries two certification states and a real name, all plain strings read through getters;
 * nothing in the class sets the fields.
 */
package com.belbevel.info;

/**
 * The merchant's certification statuses and real name.
 */
public class Buy9580InfoStatus {

    private String infoStatus;
    private String imgStatus;
    private String realname;

    public String getInfoStatus() {
        return infoStatus;
    }

    public String getImgStatus() {
        return imgStatus;
    }

    public String getRealname() {
        return realname;
    }
}
