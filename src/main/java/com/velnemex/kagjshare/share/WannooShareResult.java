package com.velnemex.kagjshare.share;

/**
 * Outcome of a share attempt as reported back to the caller.
 */
public enum WannooShareResult {

    OK,         //分享成功
    CANCEL,     //用户取消
    AUTH_DENIED,//授权失败
    FAILED,     //分享失败
    ERROR,      //发生错误
    OTHER       //其他

}
