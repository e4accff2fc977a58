package com.velnemex.kagjbase.tools.share;

/**
 * 可以分享的模式
 */

public enum WannooShareMode {
    /**
     * Order matters: WannooShareExtra parcels this enum by ordinal, so new constants belong at the
     * end.
     */
    DEF (),             // 默认分享
    WECHAT (),          // 微信分享
    WECHAT_MOMENTS (),  // 微信朋友圈分享
    ALIPAY (),          // 支付宝分享
    ALIPAY_TIMELINE (), // 支付宝生活圈
    QQ (),              // QQ
    QQ_QZONE (),        // QQ空间
    URL (),             // 链接分享
    NOTE (),            // 短信分享
    OTHER ()            // 其它
}
