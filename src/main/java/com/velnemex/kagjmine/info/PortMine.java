/*
 * Holds the endpoint used for the personal-center index request, built on one shared base prefix.
 */
package com.velnemex.kagjmine.info;

public class PortMine {

    private static final String P = "http://api.example/";
    /**
     * 个人中心
     */
    public static final String INDEX = P + "merchant/index";

}
