/* Stand-in for RxTools' RxToast (com.vondear.rxtools), which no registry here serves: plain Android toasts. */
package com.vondear.rxtools.view;

import android.widget.Toast;

import com.vondear.rxtools.RxTool;

public class RxToast {

    /**
     * Plain short toast for every kind, unlike RxTools' coloured, iconed toasts.
     */
    public static void error(String msg) {
        showToast(msg);
    }

    public static void info(String msg) {
        showToast(msg);
    }

    public static void success(String msg) {
        showToast(msg);
    }

    public static void warning(String msg) {
        showToast(msg);
    }

    public static void showToast(String msg) {
        if (RxTool.getContext() != null) {
            Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
