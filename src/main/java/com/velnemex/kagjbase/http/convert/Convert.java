/*
 * Reads and writes JSON through one shared Gson instance. Gson is thread-safe, so concurrent
 * callers can share it.
 */
package com.velnemex.kagjbase.http.convert;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
