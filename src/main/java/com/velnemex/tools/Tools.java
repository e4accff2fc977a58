/*
 * Treats a string as empty when it is null or only whitespace.
 */
package com.velnemex.tools;

/**
 * 默认处理方法
 */

public class Tools {

    public static final boolean isNullString(String ss) {
        return (ss == null || "".equals(ss.trim()) || 0 == ss.length());
    }

}
