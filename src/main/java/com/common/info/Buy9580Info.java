/*
 * Plain holder for a response's integer code, data string and message text.
 */
package com.common.info;

public class Buy9580Info<T> {
    public int code;
    public String data;
    public String msg;
}
