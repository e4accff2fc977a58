/*
 * WebView screen with JavaScript on; the "URL" extra is an address to load or, when "isHtml" is
 * true, markup rendered directly, and back walks the page history before closing.
 */
package com.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.R;

/**
 * Shows the page in extra "URL", or, with "isHtml", the HTML document it holds.
 */
public class Buy9580WebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_web);
        webView = (WebView) findViewById(R.id.buy9580_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        if (getIntent().getBooleanExtra("isHtml", false)) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited here first; only with no history left does the
        // activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void btnFinish(View view) {
        finish();
    }
}
