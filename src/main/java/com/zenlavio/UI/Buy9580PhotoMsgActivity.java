package com.zenlavio.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.image.ToolsImage;
import com.vondear.rxtools.view.RxToast;
import com.zenlavio.R;
import com.zenlavio.info.Buy9580CertificationPort;
import com.zenlavio.info.Buy9580InfoFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo certification: each of the three ID photos is picked from the gallery and uploaded as it
 * comes back (file/upload); the submit button sends the uploaded paths (auth/certedit).
 */
public class Buy9580PhotoMsgActivity extends Buy9580BaseActivity {
    /**
     * The auth/certedit field of each photo; the photo's index is also its pick request code.
     */
    private static final String[] PHOTO_KEYS = {"idCardFront", "idCardBack", "idCardHand"};
    /**
     * Kept in the same order and length as PHOTO_KEYS. Index i links the key, the view and the
     * request code.
     */
    private static final int[] PHOTO_VIEWS = {R.id.buy9580_photo_front, R.id.buy9580_photo_back, R.id.buy9580_photo_hand};
    /**
     * The server path of each uploaded photo; null until that photo is uploaded.
     */
    private final String[] photoPaths = new String[PHOTO_KEYS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_photo_msg);
        initViews();
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < PHOTO_VIEWS.length; i++) {
            final int index = i;
            findViewById(PHOTO_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // The request code is the photo's index, and onActivityResult maps it back.
                    startActivityForResult(intent, index);
                }
            });
        }
        findViewById(R.id.buy9580_photo_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeData();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes outside 0..2 are not photo picks and are ignored.
        if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode < PHOTO_KEYS.length) {
            upload(requestCode, data.getData());
        }
    }

    /**
     * Copies the picked image into the cache (the upload takes a file) and uploads it.
     */
    private void upload(final int index, Uri uri) {
        // One file name per photo, so picking a photo again overwrites the earlier copy.
        File file = new File(getCacheDir(), PHOTO_KEYS[index] + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            RxToast.error("图片读取失败");
            return;
        }
        String path = Buy9580Port.getPath(Buy9580CertificationPort.FILE_UPLOAD);
        ToolsParams params = new ToolsParams();
        params.put("file", file);
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Buy9580InfoFile buy9580InfoFile = GSON.fromJson(data, Buy9580InfoFile.class);
                // A later upload of the same photo replaces its path. The preview loads from url,
                // while the submit sends path.
                photoPaths[index] = buy9580InfoFile.getPath();
                ImageView photo = findViewById(PHOTO_VIEWS[index]);
                ToolsImage.loadImage(context, buy9580InfoFile.getUrl(), photo);
            }
        });
    }

    /**
     * Sends the uploaded paths; a photo not uploaded yet is left out and the server names it.
     */
    private void takeData() {
        String path = Buy9580Port.getPath(Buy9580CertificationPort.AUTH_CERT_EDIT);
        ToolsParams params = new ToolsParams();
        for (int i = 0; i < PHOTO_KEYS.length; i++) {
            params.put(PHOTO_KEYS[i], photoPaths[i]);
        }
        ToolsHttp.post(path, this, params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                RxToast.success("照片提交成功");
                // Closes only when the server accepts. On failure the form stays open with the
                // paths it has.
                finish();
            }
        });
    }
}
