/*
 * Converts a Base64 string back to text, and turns an image file into a Base64 data URI string.
 */
package com.common.tools;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ToolsEncrypt {
    /**
     * 解码
     */
    public static String analysisBase64(String k) {
        String Str = null;
        // Decodes with the default Base64 flags and builds the String with the platform default
        // charset.
        byte[] b = Base64.decode(k, Base64.DEFAULT);
        Str = new String(b);
        return Str;
    }

    /**
     * Returns null for an empty path or when reading the file fails.
     */
    public static String getImageBase64(String imagePath) {
        String imageBase64 = null;
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                File file = new File(imagePath);
                byte[] buffer;
                String photoBase64 = null;

                String type = "jpeg";
                try {
                    // Takes the part after the first dot, so photo.png gives png. A name without a
                    // dot throws here, and the type stays jpeg.
                    type = file.getName().split("\\.")[1];
                } catch (Exception e) {

                }

                FileInputStream inputFile = new FileInputStream(file);
                // The buffer is sized from the file length and filled by a single read call.
                buffer = new byte[(int) file.length()];
                inputFile.read(buffer);
                inputFile.close();
                photoBase64 = Base64.encodeToString(buffer, Base64.DEFAULT);

                // Example: a.png yields data:image/png;base64, followed by the encoded bytes.
                imageBase64 = "data:image/" + type + ";base64," + photoBase64;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("WannooUploadActivity", "图片转码失败", e);
            }
        }
        return imageBase64;
    }
}
