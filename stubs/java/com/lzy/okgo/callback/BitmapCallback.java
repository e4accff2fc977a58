/* Stand-in for OkGo 3's BitmapCallback (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    public BitmapCallback() {
    }

    /**
     * The sizes are ignored here, whereas OkGo scales the decoded bitmap to fit them.
     */
    public BitmapCallback(int maxWidth, int maxHeight) {
    }

    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType) {
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        response.close();
        return bitmap;
    }
}
