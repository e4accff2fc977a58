/* Stand-in for RxTools' WechatPayTools (com.vondear.rxtools.module.wechat.pay), which no registry here serves: only getCurrTime, used as a WeChat transaction id. */
package com.vondear.rxtools.module.wechat.pay;

public class WechatPayTools {

    /** The current time in milliseconds, as a decimal string. */
    public static String getCurrTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
