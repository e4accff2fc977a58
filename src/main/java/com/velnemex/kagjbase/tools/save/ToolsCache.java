/*
 * Formats byte counts for display. Locale.CHINA uses a dot as the decimal separator.
 */
package com.velnemex.kagjbase.tools.save;

import java.util.Locale;

public class ToolsCache {

    /** A byte count as text, e.g. 1536 -> "1.50KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Stops at TB: 2^50 bytes reach 1024 and print as "1024.00TB". Below 1024 the count prints
        // whole, so 1023.9 gives "1023B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + "B" : String.format(Locale.CHINA, "%.2f%s", size, units[unit]);
    }
}
