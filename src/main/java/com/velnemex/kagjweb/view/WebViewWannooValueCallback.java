package com.velnemex.kagjweb.view;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Adds no methods; it only gives listeners an app-side callback type.
 */
public interface WebViewWannooValueCallback<T> extends ValueCallback<T> {
}
