/*
 * Holds the relative request path of the wallet index endpoint as a shared constant.
 */
package com.evberex.info;

public interface EvbeRexPort {
    String WALLET_INDEX = "wallet/index";
}
