/*
 * Wraps the Logger library behind static calls. initToolsLog registers an adapter tagged with the
 * app name from ToolsPackage, and the other methods forward straight to Logger. Each initToolsLog
 * call adds another adapter, so it belongs in one-time startup code.
 */
package com.velnemex.tools;

import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 打印相关
 * <p>
 * ToolsLog.initToolsLog(this);
 * ToolsLog.e("This is a log message.");
 */

public class ToolsLog {

    public static final void initToolsLog(Context context) {
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        // (optional) Global tag for every log. Default PRETTY_LOGGER
        builder.tag(ToolsPackage.getChName(context));
        //是否显示线程名称
        builder.showThreadInfo(false);
        PrettyFormatStrategy formatStrategy = builder.build();
        //导出打印设置
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means this adapter prints nothing,
                // whichever method is called.
                return false;
            }
        });

    }

    public static final void e(String msg) {
        Logger.e(msg);
    }

    public static final void d(String msg) {
        Logger.d(msg);
    }

    public static final void i(String msg) {
        Logger.i(msg);
    }

    public static final void v(String msg) {
        Logger.v(msg);
    }

    public static final void w(String msg) {
        Logger.w(msg);
    }

    public static final void json(String json) {
        Logger.json(json);
    }
}
