/*
 * Base OkGo string callback that shows a loading dialog around each request, reads the response
 * body as a JSON object with code, msg and data fields, and then either passes data to the
 * subclass's onSuccess(String) or toasts msg. ToolsHttp calls initLoadingDialog before execute.
 * OkGo then calls onStart, then onSuccess, onCacheSuccess or onError, and finally onFinish, which
 * hides the dialog.
 */
package com.common.http;

import android.app.Activity;

import com.common.tools.ToolsLoading;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.view.RxToast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallBack extends StringCallback {
    public static final Gson GSON = new Gson();
    private static final int CODE_0 = 0;
    /**
     * Null until initLoadingDialog runs. onStart and onFinish dereference it, so that call must
     * come first.
     */
    private ToolsLoading loadingDialog;

    public void initLoadingDialog(Activity activity) {
        loadingDialog = new ToolsLoading(activity);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        Logger.e(request.getUrl() + request.getParams().toString());
        super.onStart(request);
        loadingDialog.show();
    }

    @Override
    public void onSuccess(Response<String> response) {
        Logger.e(response.body());
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            // The checks run in this order. Either of the two fixed msg texts means success
            // whatever the code is. Otherwise, data of exactly "{}" shows msg as an error even
            // when code is 0. Otherwise, code 0 means success. optInt yields 0 when code is
            // absent, so {"msg":"x","data":"y"} reaches onSuccess("y").
            if ("请求成功".equals(msg)) {
                onSuccess(data);
            } else if ("提交成功！".equals(msg)) {
                onSuccess(data);
            } else if ("{}".equals(data)) {
                RxToast.error(msg);
            } else if (code == CODE_0) {
                onSuccess(data);
            } else {
                RxToast.error(msg);
            }
        } catch (JSONException e) {
            onError(response);
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        // Applies the same decision chain as onSuccess(Response) to a body served from the OkGo
        // cache, but does not log it.
        super.onCacheSuccess(response);
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            if ("请求成功".equals(msg)) {
                onSuccess(data);
            } else if ("提交成功！".equals(msg)) {
                onSuccess(data);
            } else if ("{}".equals(data)) {
                RxToast.error(msg);
            } else if (code == CODE_0) {
                onSuccess(data);
            } else {
                RxToast.error(msg);
            }
        } catch (JSONException e) {
            onError(response);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Runs both for the parse failures passed in above and for any error OkGo reports, so
        // network errors show the same toast text.
        RxToast.error("JSON解析错误");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        loadingDialog.dismiss();
    }


    public abstract void onSuccess(String data);
}
