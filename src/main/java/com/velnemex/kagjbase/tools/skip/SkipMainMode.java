/*
 * Ways of reaching the main screen, sent by ordinal, so their order matters.
 */
package com.velnemex.kagjbase.tools.skip;

public enum SkipMainMode {
    DEF (),
    LOGOUT (),          // 退出登录
    TIMEOUT ()          // 登录超时
}
