/*
 * Adapts OkGo's BitmapCallback to an HttpCallbackBitmap listener. Decoding limits come from the
 * superclass constructors, and each lifecycle event is forwarded to the listener after the
 * superclass handling; onSuccess passes only the decoded Bitmap, while onStart and onError pass
 * OkGo's request and response as they are.
 */
package com.velnemex.kagjbase.http.converter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velnemex.kagjbase.http.callback.HttpCallbackBitmap;

public class ConverterBitmap extends BitmapCallback {

    private HttpCallbackBitmap li;

    public ConverterBitmap(HttpCallbackBitmap li) {
        super();
        this.li = li;
    }

    /**
     * maxWidth and maxHeight are handed to BitmapCallback, which uses them as bounds when
     * decoding.
     */
    public ConverterBitmap(int maxWidth, int maxHeight, HttpCallbackBitmap li) {
        super(maxWidth, maxHeight);
        this.li = li;
    }

    public ConverterBitmap(int maxWidth, int maxHeight,
                           Bitmap.Config decodeConfig, ImageView.ScaleType scaleType, HttpCallbackBitmap li) {
        super(maxWidth, maxHeight, decodeConfig, scaleType);
        this.li = li;
    }

    @Override
    public void onSuccess(Response<Bitmap> response) {
        // Unlike the other hooks, the superclass onSuccess is not called here.
        li.onSuccess(response.body());
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        super.onStart(request);
        li.onStart(request);
    }

    @Override
    public void onError(Response<Bitmap> response) {
        super.onError(response);
        li.onError(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        li.onFinish();
    }
}
