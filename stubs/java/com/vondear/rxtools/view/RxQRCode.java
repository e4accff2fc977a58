/*
 * Stand-in for RxTools' RxQRCode (com.vondear.rxtools.view), which no registry here serves: draws a
 * real QR code with ZXing core (com.google.zxing:core) into a Bitmap and shows it in an ImageView.
 */
package com.vondear.rxtools.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class RxQRCode {

    private static final int DEFAULT_SIZE = 800;

    public static Builder builder(CharSequence content) {
        return new Builder(content);
    }

    /** Draws content as a black-on-white QR code of the default size into imageView. */
    public static Bitmap createQRCode(String content, ImageView imageView) {
        return createQRCode(content, DEFAULT_SIZE, DEFAULT_SIZE, imageView);
    }

    /** Draws content as a black-on-white width x height QR code into imageView. */
    public static Bitmap createQRCode(String content, int width, int height, ImageView imageView) {
        Bitmap bitmap = encode(content, width, height, Color.BLACK, Color.WHITE);
        imageView.setImageBitmap(bitmap);
        return bitmap;
    }

    /** The QR code of content, or null when content is empty or cannot be encoded. */
    static Bitmap encode(CharSequence content, int width, int height, int codeColor, int backColor) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? codeColor : backColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static class Builder {

        private final CharSequence content;
        private int backColor = Color.WHITE;

        Builder(CharSequence content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        /** Draws the black QR code on backColor into imageView and returns it (null when content is empty). */
        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = encode(content, DEFAULT_SIZE, DEFAULT_SIZE, Color.BLACK, backColor);
            imageView.setImageBitmap(bitmap);
            return bitmap;
        }
    }
}
