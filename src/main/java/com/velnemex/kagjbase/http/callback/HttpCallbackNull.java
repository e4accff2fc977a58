package com.velnemex.kagjbase.http.callback;

import java.lang.reflect.Type;

/**
 * For replies without data; data, if any, arrives as text.
 */
public abstract class HttpCallbackNull extends HttpCallback<String> {

    @Override
    public Type getType() {
        // Fixed, so any subclass at any depth reads data as String without relying on its generic
        // superclass.
        return String.class;
    }
}
