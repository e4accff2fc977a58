/* Stand-in for OkGo 3's Request: builds a form (or multipart) POST and runs it (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    /** IF_NONE_CACHE_REQUEST answers kept in memory by cache key. */
    private static final Map<String, Object> CACHE = new HashMap<>();

    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    private RequestBody body() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            multi.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
            multi.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return multi.build();
    }

    /** onStart now; then onSuccess or onError, and onFinish, on the main thread. */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final String key = cacheKey == null ? url : cacheKey;
        // Only IF_NONE_CACHE_REQUEST reads the cache here, so DEFAULT, REQUEST_FAILED_READ_CACHE
        // and FIRST_CACHE_THEN_REQUEST all behave as NO_CACHE, whereas OkGo reads its cache for
        // them.
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && CACHE.containsKey(key)) {
            final Response<T> cached = Response.success((T) CACHE.get(key),
                    new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url(url).build())
                            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").build());
            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(cached);
                    callback.onFinish();
                }
            });
            return;
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(body()).build();
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        OkGo.getInstance().addCall(tag, call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.getInstance().removeCall(call);
                deliver(callback, Response.<T>error(e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                OkGo.getInstance().removeCall(call);
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(callback, Response.<T>error(new IOException("HTTP " + response.code()), response), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        synchronized (CACHE) {
                            CACHE.put(key, body);
                        }
                    }
                    deliver(callback, Response.success(body, response), true);
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, response), false);
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean ok) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
