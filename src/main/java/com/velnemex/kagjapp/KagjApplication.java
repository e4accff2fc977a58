/*
 * Application class that runs the base class setup, then the inherited init(), and logs the
 * package name.
 */
package com.velnemex.kagjapp;

import android.util.Log;

import com.velnemex.kagjbase.base.KBaseApplication;

public class KagjApplication extends KBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        init();

        String packageName = getPackageName();
        Log.e("wannoo", "__packageName222222__" + packageName);
    }
}
