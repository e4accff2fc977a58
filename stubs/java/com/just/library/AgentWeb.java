/*
 * Stand-in for AgentWeb 2.0 (com.just.library), which no registry here serves: only the builder
 * chain this app calls. It puts a plain android.webkit.WebView into the given parent, loads the URL
 * in it and reports page titles to the ReceivedTitleCallback. The progress indicator calls are
 * accepted but draw nothing.
 */
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private static class Config {
        Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
    }

    public static class AgentBuilder {
        private final Config config = new Config();

        AgentBuilder(Activity activity) {
            config.activity = activity;
        }

        public ConfigIndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            config.parent = parent;
            config.layoutParams = layoutParams;
            return new ConfigIndicatorBuilder(config);
        }
    }

    public static class ConfigIndicatorBuilder {
        private final Config config;

        ConfigIndicatorBuilder(Config config) {
            this.config = config;
        }

        public IndicatorBuilder useDefaultIndicator() {
            return new IndicatorBuilder(config);
        }
    }

    public static class IndicatorBuilder {
        private final Config config;

        IndicatorBuilder(Config config) {
            this.config = config;
        }

        public CommonAgentBuilder defaultProgressBarColor() {
            return new CommonAgentBuilder(config);
        }
    }

    public static class CommonAgentBuilder {
        private final Config config;

        CommonAgentBuilder(Config config) {
            this.config = config;
        }

        public CommonAgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            config.titleCallback = callback;
            return this;
        }

        /** Creates the WebView and adds it to the parent. */
        public PreAgentWeb createAgentWeb() {
            // This WebView is never paused or destroyed, and there is no lifecycle call for that,
            // unlike AgentWeb's own.
            WebView webView = new WebView(config.activity);
            final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = config.titleCallback;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) {
                        titleCallback.onReceivedTitle(view, title);
                    }
                }
            });

            if (config.layoutParams != null) {
                config.parent.addView(webView, config.layoutParams);
            } else {
                config.parent.addView(webView);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Loads url (nothing for a null or empty url) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
