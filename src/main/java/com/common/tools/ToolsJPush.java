/*
 * Non-instantiable class with a private constructor and no members.
 */
package com.common.tools;

/**
 * 极光推送
 */
public class ToolsJPush {

    private ToolsJPush() {
    }
}
