/*
 * Passes image loading, plain or circular, to the kagjbase loader, and converts a drawable to a
 * bitmap and a bitmap to PNG bytes.
 */
package com.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vondear.rxtools.RxImageTool;

public class ToolsImage {

    public static void loadImage(Context context, String url, ImageView imageView) {
        com.velnemex.kagjbase.tools.ToolsImage.loader(context, url, imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        com.velnemex.kagjbase.tools.ToolsImage.loaderCircle(context, url, imageView);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, so it is returned as is with no drawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a fixed size report -1 and createBitmap throws for sizes under 1, so
        // the size is clamped: a ColorDrawable becomes a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap so the drawing fills it exactly.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToByte(Bitmap bitmap) {
        // PNG is lossless, so the bytes keep every pixel and any transparency.
        return RxImageTool.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);
    }
}
