/*
 * Holds the home screen's request address, built on one shared prefix.
 */
package com.velnemex.kagjhome.port;

public class PortHome {

    private static final String P = "https://api.host.example/";

    public static final String INDEX = P + "wallet/index"; // 首页

}
