package com.velnemex.kagjweb.view;

import android.net.Uri;

/**
 * Callbacks that WebViewWannoo forwards from its engine clients, JavaScript bridge and download
 * listener. Only shouldOverrideUrlLoading returns a value: true means the link was handled and the
 * view must not load it.
 */
public interface WebViewWannooInterface {

    // webViewClient

    void onPageFinished(WebViewWannoo view);

    /** 接口拦截 */
    boolean shouldOverrideUrlLoading(WebViewWannoo view, String url);

    // webChromeClient

    /** JS 返回第一个图片链接地址 */
    void onWebFirstImage(WebViewWannoo view, String requestUrl);

    /** JS 返回 ID="shareDesc" 的文本内容 */
    void onWebShareDesc(WebViewWannoo view, String description);

    /** JS 返回 Html 源码 */
    void onWebHtml(WebViewWannoo view, String html);

    /** 下载 */
    void onDownloadStart(WebViewWannoo view, String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /** 有关文件 */
    void openFileChooser(WebViewWannooValueCallback<Uri> valueCallback, String acceptType, String captureType);


}
