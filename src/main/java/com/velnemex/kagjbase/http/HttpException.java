package com.velnemex.kagjbase.http;

/**
 * A reply whose code is not 0, or that could not be read.
 */
public class HttpException extends Exception {

    private final int code;

    /**
     * code is the reply's code, or the one given for an unreadable reply. msg becomes the
     * exception message.
     */
    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
