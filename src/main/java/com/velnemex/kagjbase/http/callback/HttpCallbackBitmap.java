/*
 * Listener for an image download, with hooks for the start, the decoded bitmap, a failure and the
 * finish.
 */
package com.velnemex.kagjbase.http.callback;

import android.graphics.Bitmap;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface HttpCallbackBitmap {

    void onSuccess(Bitmap bitmap);

    void onStart(Request<Bitmap, ? extends Request> request);

    void onError(Response<Bitmap> response);

    void onFinish();
}
