/*
 * Edits the merchant profile. The current nickname and WeChat number arrive as extras and are
 * shown only as hints, so a field left untouched posts an empty string. Tapping the head or QR
 * view picks an image through UpLoadPhotoActivity. onActivityResult keeps the returned name in img
 * and flags which field it belongs to. Saving posts the text fields plus that one image to
 * merchant/infoedit and closes the screen on success.
 */
package com.brivotra.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.tools.Tools;
import com.brivotra.R;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.cysalin.UI.UpLoadPhotoActivity;
import com.vondear.rxtools.view.RxToast;

public class RrgMineMsgActivity extends Buy9580BaseActivity {

    private ImageView head;
    private EditText wxnumber;
    private EditText nickname;
    /**
     * Only onActivityResult sets these, assigning both from one request code, so at most one is
     * true and only the latest pick is posted.
     */
    private boolean isHead = false;
    private boolean isWX = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_activity_mine_msg);
        initViews();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String headPic = intent.getStringExtra("headPic");
        head = findViewById(R.id.rrg_head);
        wxnumber = findViewById(R.id.rrg_edit_wxnumber);
        nickname = findViewById(R.id.rrg_edit_nickname);
        String nickName = intent.getStringExtra("Nickname");
        String wxNumber = intent.getStringExtra("Wxnumber");
        // A hint is not part of getText(), so these values are not sent back unless they are typed
        // again.
        nickname.setHint(Tools.isNullString(nickName) ? "请输入昵称" : nickName);
        wxnumber.setHint(Tools.isNullString(wxNumber) ? "请输入微信号" : wxNumber);
        findViewById(R.id.rrg_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ToolsImage.loaderCircle(this, headPic, head);
        findViewById(R.id.rrg_head_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head picker uses request code 299 and the QR code picker 300; the code of a
                // returned image decides which field it is stored in.
                startActivityForResult(new Intent(context, UpLoadPhotoActivity.class), 299);
            }
        });
        findViewById(R.id.rrg_wx_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, UpLoadPhotoActivity.class), 300);
            }
        });
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("merchant/infoedit");
        ToolsMap toolsMap = new ToolsMap();
        // Both fields are trimmed, so input made only of whitespace posts an empty string.
        toolsMap.put("nickname", nickname.getText().toString().trim());
        toolsMap.put("wxnumber", wxnumber.getText().toString().trim());
        // img is posted as the picker returned it, without the host prefix used for the preview
        // below.
        if (isHead) {
            toolsMap.put("headpic", img);
        }
        if (isWX) {
            toolsMap.put("wxqrcode", img);
        }
        ToolsHttp.post(this, path, toolsMap, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                RxToast.success("信息保存成功");
                // finish runs only from onSuccess; no other callback method is overridden here.
                finish();
            }
        });
    }

    /**
     * Image name from the latest picker result that carried data; null until then.
     */
    private String img;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result with data replaces img and picks its field by
        // requestCode, and a picker left without data keeps the earlier pick.
        if (data != null) {
            img = data.getStringExtra("img");
            isHead = requestCode == 299;
            isWX = requestCode == 300;
            if (isHead) {
                // Only a head pick updates a preview; a QR code pick changes no view.
                ToolsImage.loaderCircle(this, "http://api.upload.example/" + img, head);
            }
        }
    }
}
