/*
 * Shows a promotional poster: a background image from the server with a QR code of the share URL
 * overlaid at a position and size given as percentages. initData only accepts a response that
 * carries a share URL; it then lays out and renders the QR image and builds the `share` object for
 * web sharing. The title bar's right image opens a popup with three actions. Sharing the page uses
 * `share`. Sharing the picture saves a snapshot of saveLayout and shares the file. Saving the
 * picture needs storage permission on Android 6.0 and later, and if the permission must be
 * requested, the save continues in onRequestPermissionsResult under request code 0x7b.
 */
package com.velnemex.kagjgeneralize.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjbase.tools.ToolsPermissionManagement;
import com.velnemex.kagjbase.tools.ToolsSize;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.share.ShareHelper;
import com.velnemex.kagjbase.tools.share.WannooShareExtra;
import com.velnemex.kagjbase.tools.share.WannooShareMode;
import com.velnemex.kagjgeneralize.R;
import com.velnemex.kagjgeneralize.info.InfoGeneralizeQrcode;
import com.velnemex.kagjgeneralize.info.InfoGeneralizeQrcodeShare;
import com.vondear.rxtools.view.RxQRCode;

/**
 * 二维码推广
 */

public class GeneralizeQrcodeActivity extends KBaseActivity {

    /**
     * The container captured as an image for both the share-picture and save-picture actions.
     */
    private View saveLayout;
    private ImageView mImageBg;
    private ImageView mImageQrcode;
    /**
     * Web-share payload, filled only by a successful initData.
     */
    private WannooShareExtra share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_generalize_qrcode);
        // initView runs first, because the initData callback writes into mImageBg and
        // mImageQrcode.
        initView();
        initData();
    }

    private void initData() {
        String url = "https://api.example/spread/qrcode";

        ToolsHttp.post(context, url, new HttpCallback<InfoGeneralizeQrcode>() {
            @Override
            public void onSuccess(int code, String msg, InfoGeneralizeQrcode data) {
                // The response is only used when it carries a share URL, because both the QR code
                // and the web share are built from it. Without one (or without share) the screen
                // closes.
                if (null != data && null != data.getShare() && !TextUtils.isEmpty(data.getShare().getUrl())) {
                    // The server supplies the QR code's size and offset as fractions of the
                    // container, so it lines up with the background image at any screen size.
                    setShowPercent(data.getWidth(), data.getHeight(), data.getLeft_distance(), data.getTop_distance());
                    ToolsImage.loader(context, data.getImg(), mImageBg);

                    InfoGeneralizeQrcodeShare shareInfo = data.getShare();
                    RxQRCode.Builder builder = RxQRCode.builder(shareInfo.getUrl());
                    // A transparent background lets the poster show through the gaps in the code.
                    builder.backColor(Color.TRANSPARENT);
                    builder.into(mImageQrcode);

                    share = new WannooShareExtra();
                    share.setShareTitle(shareInfo.getTitle());
                    share.setShareDesc(shareInfo.getDesc());
                    share.setShareThumbImage(shareInfo.getImage());
                    share.setShareUrl(shareInfo.getUrl());
                } else {
                    showDataErrorMustFinish();
                }
            }
        });
    }

    private void setShowPercent(float width, float height, float leftMargin, float topMargin) {
        // The zero base sizes are overridden by the percent info. For example, a width of 0.4
        // makes the QR view 40% of its parent's width.
        PercentFrameLayout.LayoutParams lpMouth = new PercentFrameLayout.LayoutParams(0, 0);
        PercentLayoutHelper.PercentLayoutInfo mouthInfo = lpMouth.getPercentLayoutInfo();
        mouthInfo.widthPercent = width;
        mouthInfo.heightPercent = height;
        mouthInfo.leftMarginPercent = leftMargin;
        mouthInfo.topMarginPercent = topMargin;
        mImageQrcode.setLayoutParams(lpMouth);
    }

    private void initView() {
        setTitleText("二维码推广");
        ImageView btnRight = (ImageView) findViewById(R.id.wannoo_title_right_image);
        saveLayout = findViewById(R.id.wannoo_generalize_qrcode_layout);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnRight();
            }

            // Created on the first tap and reused, so the adapter and listener are set up only
            // once.
            private ListPopupWindow mPopup;

            private void btnRight() {
                if (null == mPopup) {
                    mPopup = new ListPopupWindow(context);
                    // The order of these labels fixes the positions the item listener tests: 0
                    // shares the page, 1 shares the picture, 2 saves it.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout
                            .simple_list_item_1, new String[]{"分享网页", "分享图片", "保存图片"});
                    mPopup.setAdapter(adapter);
                    mPopup.setWidth(ToolsSize.getSize(128));
                    mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopup.setAnchorView(btnRight);
                    mPopup.setModal(true);
                    mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mPopup.dismiss();
                            if (1 == position) {
                                // The snapshot is written in OTHER mode, and the returned path is
                                // shared as an image. This path does not go through the
                                // storage-permission check.
                                String filePath = ShareHelper.saveView(context, saveLayout, WannooShareMode.OTHER);
                                WannooShareExtra shareExtra = new WannooShareExtra();
                                shareExtra.setShareImage(true);
                                shareExtra.setShareImagePath(filePath);
                                ShareHelper.toShare(context, shareExtra);
                            } else if (2 == position) {
                                // Saves immediately only when permission is already held;
                                // otherwise a request is started and the save happens in
                                // onRequestPermissionsResult after it is granted.
                                if (isGetPermission()) {
                                    toSaveView();
                                }
                            } else {
                                ShareHelper.toShare(context, share);
                            }
                        }
                    });
                }
                mPopup.show();
            }

        });

        mImageBg = (ImageView) findViewById(R.id.wannoo_generalize_qrcode_bg);
        mImageQrcode = (ImageView) findViewById(R.id.wannoo_generalize_qrcode_image);
    }

    private void toSaveView() {
        ShareHelper.saveView(context, saveLayout, WannooShareMode.DEF);
    }

    private boolean isGetPermission() {
        // Below API 23 permissions are granted at install time, so it returns true without
        // checking.
        boolean isGet = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (PermissionChecker.PERMISSION_GRANTED != permission) {
                isGet = false;
                String message = "保存图片，需要授权应用使用设备的存储空间，请点击允许";
                ToolsToast.showToast(message);
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
                // Must match the value tested in onRequestPermissionsResult, or the grant never
                // leads to a save.
                int requestCode = 0x7b;
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
        return isGet;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are passed only to super.
        if (0x7b == requestCode) {
            // An empty result array happens when the request is interrupted. It is treated like a
            // denial, which offers to open the app's permission settings.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toSaveView();
            } else {
                String message = "您未授权应用使用设置的存储空间，无法正常保存图片。" +
                        "\n是否跳转应用权限设置界面？";
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ToolsPermissionManagement.toSetting(context);
                    }
                };
                ToolsDialog.showSureDialogCancelableTrue(context, message, listener);
            }
        }
    }

}
