/*
 * Converts dp and sp to pixels and measures the screen and the status bar, reading display data
 * through a context captured when the class is first loaded. On API 17 and above, screen size uses
 * the real display size, which includes the system bars; below that it falls back to the older
 * width and height calls. setStatusHeight copies the measured status bar height onto a view after
 * a short delay.
 */
package com.velnemex.kagjbase.tools;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velnemex.kagjbase.base.KBaseApplication;

public class ToolsSize {
    /**
     * Captured once at class initialization; every later call reuses this same context.
     */
    private static Context context = KBaseApplication.getAppContext();

    /**
     * 获得屏幕尺寸
     *
     * @return 宽
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point outSize = new Point();
            display.getRealSize(outSize);
            width = outSize.x;
        } else {
            width = display.getWidth();
        }
        return width;
    }

    /**
     * 获得屏幕尺寸
     *
     * @return height
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight() {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point outSize = new Point();
            display.getRealSize(outSize);
            height = outSize.y;
        } else {
            height = display.getHeight();
        }
        return height;
    }

    public static int getStatusHeight(Window window) {
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame starts below the status bar, so its top edge equals the bar's height
        // in pixels.
        return frame.top;
    }

    public static void setStatusHeight(final Window window, final View view) {
        // Measurement is deferred by 50 ms on a Handler bound to the calling thread's looper, so
        // this must be called on a thread that has one. The view's layout params are cast to
        // LinearLayout.LayoutParams, so its parent must be a LinearLayout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) view.getLayoutParams();
                par.height = getStatusHeight(window);
                view.setLayoutParams(par);
            }
        }, 50);
    }

    /**
     * 把dp转换成像素
     */
    public static int getSize(float dp) {//把dp转换成像素
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 pixels.
        return Math.round(dp * scale);//四舍五入
    }

    /**
     * 把sp转换为像素
     */
    public static int getSizeBySp(float sp) {// 把sp转换为像素
        // scaledDensity also reflects the user's font size setting, so sp sizes follow it.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(sp * scale);
    }

}
