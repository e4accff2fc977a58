/*
 * Turns an OkHttp response body into a T, picking the parse path from a Type or Class given to the
 * constructor or, with neither, from the first type argument of the generic superclass (as with an
 * anonymous subclass like new GsonConvert<Foo>(){}). convertResponse sends a Class to parseClass,
 * a ParameterizedType to parseParameterizedType and any other Type to parseType. For an InfoBase
 * wrapper the parameterized path checks the server code and throws IllegalStateException when it
 * is nonzero. A type resolved from the superclass is stored in the type field, so later calls skip
 * that step.
 */
package com.velnemex.kagjbase.http.convert;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.velnemex.kagjbase.info.InfoBase;
import com.velnemex.kagjbase.info.InfoBaseNoData;
import com.velnemex.kagjbase.tools.L;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求响应数据封装集合
 */
public class GsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public GsonConvert() {
    }

    public GsonConvert(Type type) {
        this.type = type;
    }

    public GsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        T data = null;
        ResponseBody responseBody = response.body();
        // An empty body yields null before any type is resolved, so the type field stays unset for
        // the next call.
        if (responseBody == null) return null;
        L.e("准备解析__type为空" + (type == null) + "___clazz为空" + (clazz == null));
        //泛型的实际类型
        if (type == null) {
            // A Class passed to the constructor wins and returns at once; the type field is only
            // consulted when no Class was given.
            if (clazz != null) {
                L.e("class解析第一个");
                return parseClass(response, clazz);
            } else type = this.getClass().getGenericSuperclass();
            // Keeps the first type argument, so for GsonConvert<InfoBase<User>> the type becomes
            // InfoBase<User> and takes the parameterized path below.
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        if (type instanceof ParameterizedType) {  //带参数的类型
            data = parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            L.e("class解析第二个");
            data = parseClass(response, (Class) type);
        } else {
            data = parseType(response, type);
        }
        return data;
    }

    /**
     * Types whose raw class is not InfoBase go straight to Convert.fromJson with the full generic
     * type. InfoBase<Void> is read as InfoBaseNoData and its base is returned unchecked; any other
     * InfoBase is checked for a nonzero code.
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;

        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        L.e("外部没传进参数时__开始解析内容__" + jsonReader.toString());

        final Type rawType = type.getRawType();            //最外层类是啥
        final Type typeArgument = type.getActualTypeArguments()[0];
        L.e("外部没传进参数时__解析__" + rawType + "__" + (rawType != InfoBase.class));

        if (rawType != InfoBase.class) {
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        }
        InfoBase base;
        Gson gson = new Gson();
        // The Void case returns the base without looking at its code.
        if (typeArgument == Void.class) {
            InfoBaseNoData baseNoData = gson.fromJson(jsonReader, InfoBaseNoData.class);
            response.close();
            base = baseNoData.getBase();
        } else {
            base = gson.fromJson(jsonReader, type);
            response.close();
            int code = base.getCode();
            if (code != 0) {
                String msg = base.getMsg();
                // Code 123 gives only the message, e.g. "错误原因x"; code 5 with msg "x" gives
                // "错误代码：5，错误信息：x".
                if (123 == code) {
                    throw new IllegalStateException("错误原因" + msg);
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + msg);
                }
            }
        }

        return (T) base;
    }

    /**
     * String, JSONObject and JSONArray are built from the raw body text; any other class goes
     * through Convert.fromJson.
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;

        JsonReader jsonReader = new JsonReader(responseBody.charStream());

        L.e("通过传进来的Class<?>解析数据__解析__" + rawType + "__" + (rawType != InfoBase.class));
        if (rawType == String.class) {
            L.e("rawType == String.class");
            // OkHttp's string() reads the whole body and closes it, so these branches need no
            // explicit close.
            return (T) responseBody.string();
        } else if (rawType == JSONObject.class) {
            L.e("rawType == JSONObject.class");
            return (T) new JSONObject(responseBody.string());
        } else if (rawType == JSONArray.class) {
            L.e("rawType == JSONArray.class");
            return (T) new JSONArray(responseBody.string());
        }
        T t = Convert.fromJson(jsonReader, rawType);
        L.e("通过传进来的Class<?>解析数据__解析__" + t.getClass().toString());
        response.close();
        return t;
    }

    /**
     * Handles Type values that are neither Class nor ParameterizedType, such as generic array
     * types.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        JsonReader jsonReader = new JsonReader(responseBody.charStream());

        L.e("通过传进来的Type解析数据__解析__" + type.toString() + "__");

        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }
}
