/*
 * Groups base service addresses; the nested NOTE class builds the two SMS endpoints by appending
 * paths to PATH.
 */
package com.velnemex.kagjbase.port;

public class Port {

    public static final String PATH = "https://api.service.example/";
    public static final String PATH_MESSAGE = "https://msg.service.example/";

    public static class NOTE {
        public static final String REGISTER = PATH + "sms/regsms";//发送注册短信
        public static final String FORGET = PATH + "sms/respwdsms";//忘记密码短信
    }
}
