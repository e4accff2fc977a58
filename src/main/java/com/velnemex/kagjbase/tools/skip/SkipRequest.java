/*
 * Holds a single shared integer request code constant.
 */
package com.velnemex.kagjbase.tools.skip;

/**
 * 跳转 请求码
 */

public class SkipRequest {

    public static final int REQUEST = 299;

}
