/*
 * Unwraps the server's JSON envelope of code, msg and data and reports to an HttpCallback.
 * convertResponse throws HttpException for a nonzero code or a parse failure; otherwise it picks a
 * data form from the listener's type, posts onSuccess to the UI thread through toSuccess, and
 * returns null, so OkGo's onSuccess has nothing to deliver. onError prefers the code and message
 * carried by an HttpException and sends code 400003 to onErrorNeedLogin. onStart and onFinish
 * drive the listener's start, dialog and finish hooks.
 */
package com.velnemex.kagjbase.http.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.velnemex.kagjbase.http.HttpException;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.http.convert.Convert;
import com.velnemex.kagjbase.info.InfoBase;
import com.velnemex.kagjbase.tools.L;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求响应数据封装集合
 */
public abstract class ConverterInfoBase<T> extends AbsCallback<InfoBase<T>> {

    private HttpCallback<T> li;
    private Type type;

    public ConverterInfoBase(HttpCallback<T> li) {
        this.li = li;
        // The target type is read once from the listener when this callback is built.
        type = li.getType();
    }

    /**
     * Left empty because success is reported from convertResponse.
     */
    @Override
    public void onSuccess(Response<InfoBase<T>> response) {
    }

    @Override
    public void onStart(final Request<InfoBase<T>, ? extends Request> request) {
        super.onStart(request);
        li.onStart(request);
        li.onStart();
        li.onDialogShow();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpParams params = request.getParams();
                    // Parameter strings of 1024 characters or more are logged as an empty string,
                    // so only the URL appears.
                    L.e(request.getUrl() + "__" + (params.toString().length() < 1024 ? params.toString() : ""));
                }
            }).start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        li.onDialogDismiss();
        li.onFinish();
    }

    @Override
    public void onError(Response<InfoBase<T>> response) {
        super.onError(response);
        // Without an HttpException the HTTP status code and message of the response are reported.
        int code = response.code();
        String msg = response.message();
        Throwable exception = response.getException();
        if (exception instanceof HttpException) {
            code = ((HttpException) exception).getCode();
            msg = exception.getMessage();
        }
        L.e("异常__" + code + "__" + msg + "__" + exception);
        if (400003 == code) { //直接返回系统未登录
            li.onErrorNeedLogin(code, msg);
        } else {
            li.onError(code, msg, exception);
        }
    }

    @Override
    public InfoBase<T> convertResponse(okhttp3.Response response) throws Throwable {

        ResponseBody resultBody = response.body();
        String bodyStr = resultBody.string();
        L.e(bodyStr);

        try {
            if (type != null)
                L.e("Type类型__" + type.toString());
            JSONObject jsonObj = new JSONObject(bodyStr);
            // A missing or non-numeric "code" throws JSONException, which is turned into
            // HttpException 123456 below.
            int code = jsonObj.getInt("code");
            String msg = jsonObj.optString("msg", "服务端没返回消息");
            if (code != 0) {
                throw new HttpException(code, msg);
            }
            String responseData = "data";
            // Without a "data" key there is no data. For example, {"code":0,"msg":"ok"} gives null
            // data.
            if (!jsonObj.has(responseData)) {
                toSuccess(code, msg, null);
                return null;
            }

            // With no type, or String, the data is handed over as text, e.g.
            // {"code":0,"data":"abc"} delivers "abc".
            if (type == null || String.class == type) {
                toSuccess(code, msg, (T) jsonObj.getString(responseData));
            } else if (type != null && JSONObject.class == type) {
                toSuccess(code, msg, (T) jsonObj.getJSONObject(responseData));
            } else if (type != null && JSONArray.class == type) {
                toSuccess(code, msg, (T) jsonObj.getJSONArray(responseData));
            } else {
                Gson gson = new Gson();
                // Other types take the data value as text and let Gson build it into the
                // listener's type.
                T t = gson.fromJson(jsonObj.getString(responseData), type);
                toSuccess(code, msg, t);
            }
            return null;
        } catch (JSONException e) {
            Log.e("数据处理", "解析出错！", e);
            throw new HttpException(123456, "解析服务端返回的数据出错啦！");
        } catch (JsonSyntaxException e) {
            Log.e("数据处理", "解析出错！", e);
            throw new HttpException(123456, "解析服务端返回的数据出错啦！");
        }
    }

    /**
     * Runs the listener's onSuccess on the UI thread, so it may run after convertResponse has
     * already returned.
     */
    private void toSuccess(final int code, final String msg, final T data) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                li.onSuccess(code, msg, data);
            }
        });
    }

    /**
     * 利用Json解析工具将对象转换为JsonElement
     */
    private JsonElement getJsonElement(InfoBase infoBase) {

        // Serializes the wrapper's data with Convert.toJson and parses the text back into a Gson
        // element tree.
        JsonParser jp = new JsonParser();
        return jp.parse(Convert.toJson(infoBase.getData()));
    }
}
