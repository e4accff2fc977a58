/*
 * Groups two relative endpoint path strings as constants, which an interface makes implicitly
 * public, static and final.
 */
package com.ralnera.info;

public interface Buy9580TakePort {

    String AUTH_MY_CARD = "auth/mycard";
    String ACCOUNT_SPLIT_CASH = "account/splitcash";
}
