/* Stand-in for OkGo 3's Response (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable exception;
    private int code = -1;
    private String message;

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.body = body;
        r.code = raw.code();
        r.message = raw.message();
        return r;
    }

    public static <T> Response<T> error(Throwable e, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.exception = e;
        if (raw != null) {
            r.code = raw.code();
            r.message = raw.message();
        } else if (e != null) {
            // Here the exception's message fills in when there is no raw response, whereas OkGo's
            // message() gives null in that case.
            r.message = e.getMessage();
        }
        return r;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
