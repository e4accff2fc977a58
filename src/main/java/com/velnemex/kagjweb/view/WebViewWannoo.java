/*
 * A web view that configures the engine's settings, adds a thin progress bar and forwards engine
 * events to a single listener of type WebViewWannooAbstract. Every constructor ends in init, which
 * installs the two client objects, the settings, the "local_obj" JavaScript bridge and a download
 * listener. Navigation, page completion, file chooser requests, downloads and bridge results all
 * pass through the listener field, so setOnWebListener decides how the view reacts. The getWeb*
 * helpers inject a script that calls back into the bridge, and the bridge hands the page's value
 * to the listener.
 */
package com.velnemex.kagjweb.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjbase.tools.ToolsSize;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjweb.R;

import java.util.Map;

public class WebViewWannoo extends WebView {

    /** 当前实例 */
    private WebViewWannoo thisView = this;

    public WebViewWannoo(Context context) {
        super(context);
        // Every constructor runs the same setup, so XML-inflated and code-built views behave
        // alike.
        init();
    }

    public WebViewWannoo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewWannoo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WebViewWannoo(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces,
            boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        init();
    }

    public WebViewWannoo(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    private void init() {
        Context context = getContext();

        initViewProgress(context);//进度条
        {//浏览器
            // The client fields are instance initializers, which run after super() returns and
            // before init(), so they are already assigned here.
            setWebChromeClient(webChromeClient);
            setWebViewClient(webViewClient);
        }

        //数据设置
        //x5设置
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);                          //js支持
        webSetting.setDatabaseEnabled(true);                            //数据库存储API生效
        // An app-private directory named "database" is created if needed and used as the
        // geolocation database path.
        String dirDB = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationEnabled(true);                         //启用地理定位
        webSetting.setGeolocationDatabasePath(dirDB);
        webSetting.setAllowFileAccess(true);                            //可以读取文件缓存
        webSetting.setDomStorageEnabled(true);                          //DOM存储API生效
        webSetting.setUseWideViewPort(true);                            //适应屏幕（双击放大缩小）
        webSetting.setLoadWithOverviewMode(true);
        //ua
        String ua = webSetting.getUserAgentString();
        // Pages see the engine's default user agent with " 9580" appended.
        webSetting.setUserAgentString(ua + " 9580");

        //Js接口
        addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        //下载监听
        downloadListener();
    }

    //进度条
    private ProgressBar mProgress;

    private void initViewProgress(Context context) {
        // The bar is a child of the web view itself, drawn at full width along its top.
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        Drawable d = ContextCompat.getDrawable(context, R.drawable.wannoo_web_progress);
        mProgress.setProgressDrawable(d);
        // A 0–100 range matches the engine's progress values, so they are set directly.
        mProgress.setMax(100);

        //进度条高度
        addView(mProgress, ViewGroup.LayoutParams.MATCH_PARENT, ToolsSize.getSize(3));
    }

    //对外暴露事件
    private WebViewWannooAbstract mListener;

    //对外暴露事件
    public void setOnWebListener(WebViewWannooAbstract listener) {
        // Only one listener is held; a later call replaces it, and null switches forwarding off.
        this.mListener = listener;
    }

    //浏览器
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a listener the page loads the link itself.
            return mListener != null && mListener.shouldOverrideUrlLoading(thisView, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any value of 100 or more counts as done. For example, 45 shows 45 on the bar, while
            // 100 empties the bar and reports onPageFinished.
            if (newProgress > 99) {
                mProgress.setProgress(0);
                if (mListener != null) {
                    mListener.onPageFinished(thisView);
                }
            } else {
                mProgress.setProgress(newProgress);
            }
        }

        @Override
        public void openFileChooser(final ValueCallback<Uri> valueCallback, String acceptType, String captureType) {
            // The engine hands over its own callback; the listener gets it as the app's type.
            mListener.openFileChooser(new WebViewWannooValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri uri) {
                    valueCallback.onReceiveValue(uri);
                }
            }, acceptType, captureType);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissionsCallback
                geolocationPermissionsCallback) {
            L.e("小李__WebChromeClient__onGeolocationPermissionsShowPrompt()__s__" + s +
                    "__geolocationPermissionsCallback__" + geolocationPermissionsCallback);
            // The requesting origin s is shown in the prompt, and only the confirm button's
            // listener answers the engine.
            ToolsDialog.showSureDialogCancelableTrue(getContext(), "网页 " + s + " 请求获取您的位置信息\n是否允许？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geolocationPermissionsCallback.invoke(s, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        }
                    });
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota,
                    quotaUpdater);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    };


    /**
     * 获取图片地址方法
     */
    public void getWebFirstImage() {
        // Runs in the page. With no img element, the index gives undefined and reading .src
        // throws, so getImage and onWebFirstImage are never called.
        loadUrl("javascript:window.local_obj.getImage(document.getElementsByTagName('img')[0].src);");
    }

    /**
     * 获取媒体动态描述方法（必须在 DOM 元素包含 id="shareDesc"）
     */
    public void getWebShareDesc() {
        // If no element has id "shareDesc", getElementById returns null and reading innerText
        // throws, so no description reaches the listener.
        loadUrl("javascript:window.local_obj.getDesc(document.getElementById('shareDesc').innerText);");
    }

    /**
     * 获取 html 源码
     */
    public void getWebHtml() {
        // innerHTML leaves out the root element's own tag, so the script adds <html> tags around
        // it before passing the text on.
        loadUrl("javascript:window.local_obj.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    /**
     * JS 接口（前端页面需要 java 接口的时候用到，如获取网页第一张图片，以做分享图标）
     */
    public final class InJavaScriptLocalObj {

        /**
         * Reached from page scripts as window.local_obj.getImage, the name given in init; the
         * value goes to the listener exactly as the page passed it.
         */
        @JavascriptInterface
        public void getImage(String requestUrl) {
            if (mListener != null) {
                mListener.onWebFirstImage(thisView, requestUrl);
            }
        }

        @JavascriptInterface
        public void getDesc(String desc) {
            if (mListener != null) {
                mListener.onWebShareDesc(thisView, desc);
            }
        }

        @JavascriptInterface
        public void showHTML(String html) {
            if (mListener != null) {
                mListener.onWebHtml(thisView, html);
            }
        }
    }

    //长按时候的判断
    private void longClickListener() {
        // The long press first clears canTouch, so the finger's later ACTION_UP is not taken as a
        // tap.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                canTouch = false;
                // A tap on an image sets this flag. The next long press clears it and reports the
                // event as not consumed.
                if (cantLongClick) {
                    cantLongClick = false;
                    return false;
                }
                HitTestResult hitTestResult = getHitTestResult();
                if (hitTestResult == null) {
                    L.e("长按___没数据");
                    return false;
                }
                String extra = hitTestResult.getExtra();//附加信息
                int type = hitTestResult.getType();//类型
                L.e("长按___附加信息extra__" + extra + "__类型type__" + type);
                switch (type) {
                    // A long press on an image is consumed; on other content it is reported as not
                    // consumed.
                    case HitTestResult.IMAGE_TYPE://图片类型
                        return true;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Set on each ACTION_DOWN and cleared by a long press; the up handler checks it for image taps
     * only.
     */
    private boolean canTouch;
    /**
     * Links the two listeners: set when a tap hits an image, cleared by the next long press.
     */
    private boolean cantLongClick;

    private void touchListener() {
        //触摸事件，防止触摸和长按冲突
        setOnTouchListener(new OnTouchListener() {
            private float xDown, xUp, yDown, yUp;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        canTouch = true;
                        xDown = event.getX();
                        yDown = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (canTouch) {
                            xUp = event.getX();
                            yUp = event.getY();

                            // A tap is a finger that moved under 30 on both axes. Down at
                            // (100,200) and up at (120,215) counts; up at (140,200) does not,
                            // because x moved 40.
                            if (Math.abs(xUp - xDown) < 30 && Math.abs(yUp - yDown) < 30) {
                                HitTestResult hitTestResult = getHitTestResult();
                                if (hitTestResult == null) {
                                    break;
                                }
                                int type = hitTestResult.getType();
                                switch (type) {
                                    case HitTestResult.IMAGE_TYPE://图片类型
                                        String extra = hitTestResult.getExtra();
                                        L.e("这个是图片的链接地址__" + extra);
                                        cantLongClick = true;
                                        // Returning true consumes the up event, so the web view
                                        // does not handle this tap on an image.
                                        return true;
                                }
                            }
                        }

                        break;
                }

                return false;
            }
        });
    }

    /** 设置下载监听 */
    private void downloadListener() {
        // Downloads are not started by the view; every request goes to the listener with all its
        // details and is dropped when none is set.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                if (mListener != null) {
                    mListener.onDownloadStart(thisView, url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    /** 其他监听 */
    private void otherListener() {
    }
}
