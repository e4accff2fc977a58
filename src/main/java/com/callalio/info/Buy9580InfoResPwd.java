package com.callalio.info;

/**
 * 重置密码: the new password, as the server stored it.
 */
public class Buy9580InfoResPwd {

    /**
     * Null when the reply carries no password.
     */
    private String password;

    public String getPassword() {
        return password;
    }
}
