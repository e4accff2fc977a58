/*
 * Request addresses for the message screens, each built by appending a path to one shared base
 * prefix.
 */
package com.velnemex.kagjmessage.port;

public class PortMessage {

    private static final String P = "https://msg.example/";

    /**
     * 首页
     */
    public static final String INDEX = P + "msg/index";
    /**
     * 消息列表
     */
    public static final String DETAILS = P + "msg/lists";

}
