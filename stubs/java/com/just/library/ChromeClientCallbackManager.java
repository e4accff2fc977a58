/* Stand-in for AgentWeb's ChromeClientCallbackManager (com.just.library), which no registry here serves: only the page-title callback type. */
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
