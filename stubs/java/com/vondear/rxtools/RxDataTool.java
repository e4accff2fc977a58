/* Stand-in for RxTools' RxDataTool (com.vondear.rxtools), which no registry here serves: the two string helpers this app calls. */
package com.vondear.rxtools;

public class RxDataTool {

    /** true for null, "" and blank strings. */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** The trimmed string as an int; 0 when it is null or not a number. */
    public static int stringToInt(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
