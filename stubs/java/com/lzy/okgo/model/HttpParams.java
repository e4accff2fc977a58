/* Stand-in for OkGo 3's HttpParams: form fields and files (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null value is left out, as OkGo does. */
    public void put(String key, String value, boolean... isReplace) {
        // isReplace is ignored and a repeated key overwrites its value, whereas OkGo keeps a list
        // per key and appends when isReplace is false.
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    @Override
    public String toString() {
        return urlParamsMap.toString() + (fileParamsMap.isEmpty() ? "" : fileParamsMap.toString());
    }
}
