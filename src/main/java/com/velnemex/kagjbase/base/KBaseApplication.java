/*
 * Keeps the application context in a static field for code that has no context, tracks a
 * foreground flag that is set from outside, and wires the shared tools. init builds one
 * OkHttpClient and gives that same instance to OkGo and to Glide, so API calls and image loads
 * share one client and one server override.
 */
package com.velnemex.kagjbase.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.common.base.Buy9580BaseApplication;
import com.lzy.okgo.OkGo;
import com.velnemex.kagjbase.tools.Tools;
import com.velnemex.kagjbase.tools.push.WannooPushHelper;
import com.velnemex.kagjbase.tools.save.ToolsSP;
import com.velnemex.tools.ToolsLog;
import com.vondear.rxtools.RxTool;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one Application of the app: keeps the app context and sets up every tool once.
 */
public class KBaseApplication extends Application {

    /**
     * Set in onCreate and null before that, so getAppContext must not be used any earlier.
     */
    private static Context appContext;
    /**
     * Changed only through setIsAppForeground, which this class never calls itself.
     */
    private static boolean isAppForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Hands the same context to the common module's base, so both modules read one context.
        Buy9580BaseApplication.setContext(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isAppForeground() {
        return isAppForeground;
    }

    public static void setIsAppForeground(boolean isForeground) {
        isAppForeground = isForeground;
    }

    /**
     * Tools.init runs before WannooPushHelper.init, which reads Tools.getIsDebug, so keep that
     * order.
     */
    protected void init() {
        Tools.init(this);
        ToolsSP.init(this);
        com.common.tools.ToolsSP.init(this);
        RxTool.init(this);
        ToolsLog.initToolsLog(this);
        OkHttpClient client = buildClient();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        WannooPushHelper.init(this, Tools.getIsDebug());
    }

    /**
     * With the system property kagj.server set (e.g. http://127.0.0.1:8090), every request (and
     * every image Glide fetches) goes to that scheme, host and port, its path and query kept.
     */
    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // An unset or empty property gives null, and so does a value HttpUrl.parse cannot read.
        // Either way no interceptor is added and requests go out unchanged.
        final HttpUrl server = TextUtils.isEmpty(System.getProperty("kagj.server"))
                ? null : HttpUrl.parse(System.getProperty("kagj.server"));
        if (server != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Only the scheme, host and port are replaced: a request for /user/info?page=2
                    // keeps that path and query on the configured server.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }
}
