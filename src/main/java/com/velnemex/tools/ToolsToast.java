/*
 * Forwards each toast message unchanged to the kagjbase ToolsToast helper.
 */
package com.velnemex.tools;

public class ToolsToast {

    public static void showToast(String msg) {
        com.velnemex.kagjbase.tools.ToolsToast.showToast(msg);
    }
}
