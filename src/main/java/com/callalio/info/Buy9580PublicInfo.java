/*
 * Declares one constant: a fully qualified Activity class name as a string.
 */
package com.callalio.info;

/**
 * 主页面Activity的类名，用于按类名启动主页面
 */
public interface Buy9580PublicInfo {
    String MAIN = "com.home.UI.Buy9580MainActivity";
}
