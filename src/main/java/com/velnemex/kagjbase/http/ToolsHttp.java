/*
 * Each overload ends in the five-argument post, which shows the loading dialog unless told not to.
 */
package com.velnemex.kagjbase.http;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.http.converter.ConverterInfoBase;
import com.velnemex.kagjbase.info.InfoBase;
import com.velnemex.kagjbase.tools.save.ToolsSP;

/**
 * Form POST to a complete URL, with the login token; the context is the request's tag.
 */
public class ToolsHttp {

    public static <T> void post(Context context, String url, HttpCallback<T> callback) {
        // A fresh ToolsMap is made here, so the token can be added without touching any caller
        // state.
        post(context, url, new ToolsMap(), callback, true);
    }

    public static <T> void post(Context context, String url, ToolsMap params, HttpCallback<T> callback) {
        post(context, url, params, callback, true);
    }

    public static <T> void post(Context context, String url, ToolsMap params, HttpCallback<T> callback, boolean isShowDialog) {
        callback.setContext(context, isShowDialog);
        // The token is put into the caller's params, so a reused ToolsMap still carries it
        // afterwards. With no saved token the field is left out.
        String token = ToolsSP.getToken();
        if (!TextUtils.isEmpty(token)) params.put("token", token);
        OkGo.<InfoBase<T>>post(url)
                .tag(context)
                .params(params)
                .execute(new ConverterInfoBase<T>(callback) {
                });
    }
}
