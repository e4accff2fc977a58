/*
 * Shows a web page or inline HTML described by an ExtraWeb passed in the launching intent, inside
 * a WebViewWannoo. onCreate validates the extra, then initView wires the title, the optional share
 * button and a listener, and webLoad starts the load. The listener's shouldOverrideUrlLoading
 * reads the same ExtraWeb: when share data exists, every in-page navigation opens in a new web
 * screen instead of this one. Back presses walk the page history before leaving.
 */
package com.velnemex.kagjweb.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;
import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.share.ShareHelper;
import com.velnemex.kagjbase.tools.share.WannooShareExtra;
import com.velnemex.kagjbase.tools.web.ExtraWeb;
import com.velnemex.kagjbase.tools.web.WebHelper;
import com.velnemex.kagjweb.R;
import com.velnemex.kagjweb.WebUtils;
import com.velnemex.kagjweb.view.WebViewWannoo;
import com.velnemex.kagjweb.view.WebViewWannooAbstract;
import com.velnemex.kagjweb.view.WebViewWannooValueCallback;

/**
 * 网页
 */
public class WannooWebActivity extends KBaseActivity {
    /**
     * Read once in onCreate and used by every later step; never replaced.
     */
    private ExtraWeb extraWeb;
    private WebViewWannoo mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_web);

        // isXml() can be null, so rejecting that case here keeps the if in webLoad from unboxing a
        // null and throwing.
        extraWeb = getIntent().getParcelableExtra("wannooData");
        if (extraWeb == null || extraWeb.isXml() == null) {
            // On bad data initView never runs, so mWeb stays unassigned for the rest of this
            // activity's life.
            ToolsDialog.showHintDialog(context, "数据出错啦！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //强行结束当前界面，显示出了什么原因
                    finish();
                }
            });
        } else {
            initView();
            webLoad();
        }
    }

    private void webLoad() {
        if (extraWeb.isXml()) {
            // loadData takes the markup itself, not a location, so the URL branch and its scheme
            // fix are skipped.
            mWeb.loadData(extraWeb.getXml(), "text/html", "utf-8");//直接加载XML
        } else {
            String url = extraWeb.getUrl();
            if (!WebUtils.isHttp(url)) {
                url = "http://" + url;
            }
            mWeb.loadUrl(url);//加载URL
        }
    }

    private void initView() {
        // Final so the listener below can read it. The page's own title replaces the title bar
        // text only when the extra carried none.
        final boolean isHaveTitle;//是否有标题
        {
            String strTitle = extraWeb.getTitle();
            isHaveTitle = !TextUtils.isEmpty(strTitle);
            setTitleText(strTitle);//设置标题
        }

        {//更多功能
            View btnMore = findViewById(R.id.wannoo_title_more);
            // The share button is made visible only when share data exists; otherwise it keeps
            // whatever visibility the layout gives it.
            final WannooShareExtra share = extraWeb.getShare();
            if (share != null) {//分享功能
                btnMore.setVisibility(View.VISIBLE);
                btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareHelper.toShare(context, share);
                    }
                });
            }
        }

        //WebView
        mWeb = (WebViewWannoo) findViewById(R.id.wannoo_web_web);
        // Extends the default listener, so anything not overridden here (downloads, non-http
        // links) keeps the base behaviour.
        mWeb.setOnWebListener(new WebViewWannooAbstract() {
            @Override
            public void onPageFinished(WebViewWannoo view) {
                super.onPageFinished(view);
                if (!isHaveTitle) {//设置标题
                    String title = view.getTitle();
                    setTitleText(title);
                }
            }

            @Override
            public void openFileChooser(WebViewWannooValueCallback<Uri> valueCallback, String acceptType, String captureType) {
                super.openFileChooser(valueCallback, acceptType, captureType);
                // Kept in a field declared further down.
                uriValueCallback = valueCallback;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebViewWannoo view, String url) {
                L.e("WebViewClient__shouldOverrideUrlLoading(跳转)__title" + view.getTitle() + "__url__" + url);
                // With share data present, the link opens through WebHelper.toWeb and true stops
                // this view from navigating, so the shared page stays on screen.
                if (isCanShare()) {
                    WebHelper.toWeb(WannooWebActivity.this.context, url);
                    return true;
                }
                // Falls back to the base rule: non-http links go to another app, http links load
                // here.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * 判断是否有分享选项（若有，则说明当前页面不可跳转）
     */
    private boolean isCanShare() {
        // Also decides link handling, so adding share data to an ExtraWeb changes navigation too.
        return extraWeb.getShare() != null;
    }

    //文件选择
    private ValueCallback<Uri> uriValueCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uriValueCallback == null) {

        }
    }

    //关闭
    @Override
    public void btnFinish(View it) {
        // Closes the screen at once, ignoring any page history that the back key would walk.
        finish();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Each back press moves one page back while history exists; only on the first page does it
        // leave the activity.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions are swallowed, which also covers the case where mWeb was never set because
        // the extra was invalid.
        try {
            mWeb.loadUrl("");
            mWeb.destroy();
        } catch (Exception e) {
        }
    }

}
