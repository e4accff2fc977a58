/*
 * Holds the fallback package name Tools uses to find BuildConfig.
 */
package com.velnemex.kagjbase.port;

public class Info {

    public static final String PACKAGE_NAME = "com.velnemex.kagj";

}
