/*
 * Stand-in for OkGo 3 (com.lzy.okgo), which no registry here serves: only the members this app
 * calls, written over the served okhttp 3. Requests are form POSTs; callbacks run on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private final List<Object[]> calls = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Remembers a running call under its tag, so that cancelTag can stop it. */
    public synchronized void addCall(Object tag, Call call) {
        calls.add(new Object[]{tag, call});
    }

    public synchronized void removeCall(Call call) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[1] == call) calls.remove(i);
        }
    }

    /**
     * Only calls registered through addCall are cancelled; OkGo itself also checks the
     * OkHttpClient dispatcher's queued and running calls.
     */
    public synchronized void cancelTag(Object tag) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(calls.get(i)[0])) {
                ((Call) calls.remove(i)[1]).cancel();
            }
        }
    }
}
