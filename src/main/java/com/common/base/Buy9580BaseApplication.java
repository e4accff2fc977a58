package com.common.base;

import android.content.Context;

/**
 * Holds the app context for com.common; the app's Application (KBaseApplication) sets it.
 */
public class Buy9580BaseApplication {

    /**
     * Null until setContext runs, so getContext returns null before then.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
