/*
 * Static helpers that send OkGo POST requests returning strings. Each one first binds the
 * callback's loading dialog to the activity and tags the request with that activity. The variants
 * differ only in which parameters they add and whether a cached response is used.
 */
package com.common.http;

import android.app.Activity;

import com.common.tools.ToolsSP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class ToolsHttp {
    private ToolsHttp() {
    }

    /**
     * Sends a fresh ToolsParams, so the body carries only the stored token and the sign value.
     */
    public static final void post(String URL, Activity activity, HttpCallBack callBack) {
        callBack.initLoadingDialog(activity);

        ToolsParams params = new ToolsParams();

        OkGo
                .<String>post(URL)
                .tag(activity)
                .params(params)
                .execute(callBack);
    }

    /**
     * Adds the stored token to the caller's params but no sign. This modifies the HttpParams
     * object that was passed in.
     */
    public static final void post(String URL, Activity activity, HttpParams params, HttpCallBack callBack) {
        callBack.initLoadingDialog(activity);
        params.put("token", ToolsSP.getToken());

        OkGo
                .<String>post(URL)
                .tag(activity)
                .params(params)
                .execute(callBack);
    }

    /**
     * Attaches the file at filePath under the key file. No token is added here.
     */
    public static final void postFile(String URL, Activity activity, HttpParams params, String filePath, HttpCallBack callBack) {
        callBack.initLoadingDialog(activity);
        params.put("file", new File(filePath));

        OkGo
                .<String>post(URL)
                .tag(activity)
                .params(params)
                .execute(callBack);
    }

    /**
     * The URL doubles as the cache key. IF_NONE_CACHE_REQUEST returns a cached response through
     * onCacheSuccess when one exists, and requests the network otherwise.
     */
    public static final void postCache(String URL, Activity activity, HttpCallBack callBack) {
        callBack.initLoadingDialog(activity);

        ToolsParams params = new ToolsParams();

        OkGo
                .<String>post(URL)
                .tag(activity)
                .cacheKey(URL)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .params(params)
                .execute(callBack);
    }
}
