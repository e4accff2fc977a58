/* Stand-in for OkGo 3's Converter (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
