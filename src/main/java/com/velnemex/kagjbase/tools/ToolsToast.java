/*
 * Forwards toast messages to the RxToast library.
 */
package com.velnemex.kagjbase.tools;

import com.vondear.rxtools.view.RxToast;

public class ToolsToast {

    public static void showToast(String msg) {
        RxToast.showToast(msg);
    }
}
