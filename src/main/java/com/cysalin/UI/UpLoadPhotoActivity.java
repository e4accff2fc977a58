/*
 * Screen with no layout that asks the system picker for an image, copies the chosen content to a
 * cache file, uploads it with ToolsHttp.postFile and returns the server's "img" value as its
 * result. Cancelling the picker, having no picker app or a failed read each finishes with no
 * result set.
 */
package com.cysalin.UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.cysalin.info.RrgUpLoadPort;
import com.google.gson.JsonObject;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image, uploads it to file/upload and returns the stored name in the extra "img".
 */
public class UpLoadPhotoActivity extends Buy9580BaseActivity {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int PICK_PHOTO = 300;

    private Uri photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView: the activity only hosts the picker and the upload.
        initViews();
    }

    @Override
    protected void initViews() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            // With no app for ACTION_GET_CONTENT the call throws, so the user is told and the
            // screen closes.
            startActivityForResult(intent, PICK_PHOTO);
        } catch (ActivityNotFoundException e) {
            RxToast.error("没有可以选择图片的应用");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or an empty reply finishes without setResult, so the
        // caller sees RESULT_CANCELED.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photo = data.getData();
            loadData();
        } else {
            finish();
        }
    }

    /**
     * The picked image is copied to a file, then uploaded as a multipart file.
     */
    @Override
    protected void loadData() {
        // The same cache file name is reused, so each upload overwrites the last copy.
        File file = new File(getCacheDir(), "upload_photo");
        try {
            // A content Uri is not a file path, so its bytes are copied into a real file first; an
            // unreadable Uri makes openInputStream throw FileNotFoundException, an IOException.
            copy(getContentResolver().openInputStream(photo), file);
        } catch (IOException e) {
            RxToast.error("图片读取失败");
            finish();
            return;
        }

        String path = Buy9580Port.getPath(RrgUpLoadPort.FILE_UPLOAD);
        ToolsHttp.postFile(path, this, new ToolsParams(), file.getPath(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Intent intent = new Intent();
                // The reply data is a JSON object; its "img" member is read as a string and passed
                // back under the same extra key.
                intent.putExtra("img", GSON.fromJson(data, JsonObject.class).get("img").getAsString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write throws.
            out.close();
            in.close();
        }
    }
}
