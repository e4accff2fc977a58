/*
 * Default WebViewWannooInterface implementation that callers extend, overriding only what they
 * need. Most callbacks do nothing. Links that fail WebUtils.isHttp, and downloads after the user
 * confirms, go to ToolsSkip.toActionView.
 */
package com.velnemex.kagjweb.view;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.save.ToolsCache;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;
import com.velnemex.kagjweb.WebUtils;

public class WebViewWannooAbstract implements WebViewWannooInterface {
    // webViewClient
    @Override
    public void onPageFinished(WebViewWannoo view) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebViewWannoo view, String url) {
        L.e("接口拦截" + url);

        //跳转
        final Context context = view.getContext();
        // For example, a mailto: link that isHttp rejects is given to toActionView, and true stops
        // the web view from loading it.
        if (!WebUtils.isHttp(url)) {
            L.e("跳转外部应用__:\n" + url);
            ToolsSkip.toActionView(context, url);
            return true;
        }

        // False lets the engine load http links inside the same view.
        return false;
    }

    // webChromeClient

    @Override
    public void onWebFirstImage(WebViewWannoo view, String imageUrl) {

    }

    @Override
    public void onWebShareDesc(WebViewWannoo view, String shareDesc) {

    }

    @Override
    public void onWebHtml(WebViewWannoo view, String html) {

    }

    @Override
    public void onDownloadStart(WebViewWannoo view, final String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        final Context context = view.getContext();

        // The dialog shows the size formatted by ToolsCache.getFormatSize. Only the confirm button
        // opens the URL through toActionView, so the download happens outside this view.
        ToolsDialog.showSureDialogCancelableTrue(context, "当前页面打算下载文件，大小：" + ToolsCache.getFormatSize(contentLength) + "\n是否下载？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolsSkip.toActionView(context, url);
                    }
                });
    }

    @Override
    public void openFileChooser(WebViewWannooValueCallback<Uri> valueCallback, String acceptType, String captureType) {

    }
}
