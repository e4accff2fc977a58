/*
 * Error log under the tag wannoo, written only when Tools.getIsDebug is true.
 */
package com.velnemex.kagjbase.tools;

import android.util.Log;

public class L {

    public static void e(String msg) {
        if (Tools.getIsDebug()) Log.e("wannoo", String.valueOf(msg));
    }
}
