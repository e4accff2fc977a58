/* Stand-in for RxTools' RxImageTool (com.vondear.rxtools), which no registry here serves: bitmap to bytes. */
package com.vondear.rxtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class RxImageTool {

    /** The bitmap compressed in format at full quality; null for a null bitmap. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
