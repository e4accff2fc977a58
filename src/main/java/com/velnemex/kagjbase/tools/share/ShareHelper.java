/*
 * Captures a View or takes a Bitmap and writes it as a PNG to shared external storage or the app's
 * external files directory, then can prompt the user to open WeChat, Alipay or QQ. It also
 * launches the share screen and copies text to the clipboard. The View overloads snapshot through
 * the drawing cache and hand off to saveBitmap. saveBitmap shows a progress dialog, writes the
 * file, recycles the bitmap, asks the media scanner to index the file and, unless the mode is
 * OTHER, shows showSaveHintDialog. Failures are reported by toast and an empty path.
 */
package com.velnemex.kagjbase.tools.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velnemex.kagjbase.R;
import com.velnemex.kagjbase.base.KBaseApplication;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.skip.SkipData;
import com.velnemex.kagjbase.tools.skip.ToolsSkip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 弹出分享面板界面
 */

public class ShareHelper {

    /**
     * Action and extra key names for a share-result broadcast.
     */
    public static final String  BROADCAST_ACTION      = "shareAction",
                                BROADCAST_RESULT_CODE = "resultCode",
                                BROADCAST_RESULT_MSG  = "resultMessage";

    /**
     * Built once when the class loads, from the application context's external files directory
     * named "external", so that context must exist before ShareHelper is first touched.
     */
    public static final String PATH_SAVE_EXTERNAL = //外部存储应用文件目录
            KBaseApplication.getAppContext().getExternalFilesDir("external") + "/";

    /**
     * Opens the share activity by class name inside the caller's package, passing shareExtra under
     * SkipData.DATA; a null extra only shows a toast.
     */
    public static void toShare(Context context, WannooShareExtra shareExtra) {
        if (null == shareExtra) {
            ToolsToast.showToast("当前页面不支持分享！");
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context, "com.velnemex.kagjshare.ui.WannooShareActivity");
        intent.putExtra(SkipData.DATA, shareExtra);
        context.startActivity(intent);
        // The bottom slide-in animation applies only when the context is an Activity, and any
        // failure there is ignored so the share screen still opens.
        try {
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.wannoo_in_from_bottom, 0);
            }
        } catch (Exception e) {
            /* Ignore */
        }
    }

    /**
     * 分享View组件
     */
    public static String saveView(Context context, View view) {
        // An empty file name makes saveBitmap choose a timestamp name, and mode DEF shows the hint
        // dialog with no open-app button.
        return saveView(context, view, "");
    }

    /**
     * 分享View组件
     */
    public static String saveView(Context context, View view, WannooShareMode shareMode) {
        // Same as above but with the caller's mode; OTHER saves without any dialog.
        return saveView(context, view, "", shareMode);
    }

    /**
     * 分享View组件
     */
    private static String saveView(Context context, View view, String fileName) {
        // 组件截屏
        view.setDrawingCacheEnabled(true);
        // The bitmap is taken from the cache before destroyDrawingCache, giving the view as drawn
        // now; the drawing-cache flag is left enabled afterwards.
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();

        // 保存截屏
        return saveBitmap(context, fileName, bitmap, WannooShareMode.DEF);
    }

    /**
     * 分享View组件
     */
    public static String saveView(Context context, View view, String filename, WannooShareMode shareMode) {
        // 组件截屏
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();

        // 保存截屏
        return saveBitmap(context, filename, bitmap, shareMode);
    }

    /**
     * 分享Bitmap组件
     */
    public static String saveBitmap(Context context, String filename, Bitmap bitmap) {
        return saveBitmap(context, filename, bitmap, WannooShareMode.DEF);
    }

    /**
     * 分享Bitmap组件
     */
    public static String saveBitmap(Context context, String filename, Bitmap bitmap,
                                    WannooShareMode shareMode) {
        String filePath = "";
        // A null bitmap returns an empty path at once, without showing the progress dialog.
        if (null == bitmap) {
            ToolsToast.showToast("出了点问题！");
            return filePath;
        }

        // The dialog is cancelled in finally, so it is visible only while this method runs its
        // synchronous file work.
        ProgressDialog progressDialog = ProgressDialog.show(context, "", "图片处理中…");
        progressDialog.setCanceledOnTouchOutside(true);

        FileOutputStream fos = null;
        try {
            // Example: a call at 14:07:09.123 on 5 March gives the name 0305-140709123; with no
            // year in the pattern, the same name recurs on that date each year.
            if (TextUtils.isEmpty(filename)) {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("MMdd-HHmmssSSS");
                filename = sdf.format(date);
            }

            String appSaveName = "wannoo";
            // If the app-name string resource can't be read, the folder falls back to "wannoo".
            try {
                appSaveName = context.getString(R.string.wannoo_app_save_name);
            } catch (Exception e) {
                /* Ignore */
            }

            // 保存到外部存储根目录 /<应用保存名>/<文件名>.png
            filePath = Environment.getExternalStorageDirectory() +
                    "/" + appSaveName + "/" + filename + ".png";
            File file = new File(filePath);
            // Parent folders are created only when the file is new; an existing file is
            // overwritten.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            //释放内存中的Bitmap类
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }

            //发送广播到系统让其更新sd卡中文件内容
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + file)));

            // Every mode except OTHER shows the saved hint, and DEF gets only the acknowledge
            // button.
            if (WannooShareMode.OTHER != shareMode) {
                showSaveHintDialog(context, shareMode, filePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToolsToast.showToast("二维码保存失败_FileNotFoundException");
            filePath = "";
            Log.e("图片", "图片保存出错: ", e);
        } catch (Exception e) {
            e.printStackTrace();
            ToolsToast.showToast("二维码保存失败_IOException");
            filePath = "";
            Log.e("图片", "图片保存出错: ", e);
        } finally {
            Log.e("图片", "图片保存结束");
            try {
                progressDialog.cancel();
                if (null != fos) {
                    fos.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * 显示保存后的提示
     * @param shareMode 分享方式
     * @param filePath  图片路径
     */
    private static void showSaveHintDialog(final Context context, final WannooShareMode shareMode,
                                           String filePath) {
        String hintMsg = "二维码已成功保存到手机。";

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(false); //点击外侧无效，只能点击指定选项消失弹窗
        dialog.setMessage(hintMsg);

        // Only WECHAT, ALIPAY and QQ get an open-app button; for any other mode the dialog offers
        // just the positive button.
        String negativeText = "";
        if (WannooShareMode.WECHAT == shareMode) {
            negativeText = "打开微信";
        } else if (WannooShareMode.ALIPAY == shareMode) {
            negativeText = "打开支付宝";
        } else if (WannooShareMode.QQ == shareMode) {
            negativeText = "打开QQ";
        }

        if (!TextUtils.isEmpty(negativeText)) {
            dialog.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (WannooShareMode.ALIPAY == shareMode) {
                        ToolsSkip.openAlipay(context);
                    } else if (WannooShareMode.QQ == shareMode) {
                        ToolsSkip.openQQ(context);
                    } else {
                        // Reached only for WECHAT, since no button is added for other modes.
                        ToolsSkip.openWechat(context);
                    }
                }
            });
        }

        dialog.setPositiveButton("知道了", null);
        dialog.show();
    }

    /**
     * Writes to the given path with no progress dialog, media scan or recycling, and returns true
     * once compress and flush complete. Only FileNotFoundException and IOException are caught, so
     * other exceptions reach the caller.
     */
    public static boolean saveBitmapLight(Bitmap bitmap, String filePath) {
        boolean isSuccess = false;

        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            isSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToolsToast.showToast("图片保存出错:");
            Log.e("图片", "图片保存出错: ", e);
        } catch (IOException e) {
            e.printStackTrace();
            ToolsToast.showToast("图片保存出错:");
            Log.e("图片", "图片保存出错: ", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToolsToast.showToast("图片保存出错:");
                Log.e("o识别", "图片保存出错", e);
            }
        }

        return isSuccess;
    }

    /**
     * Saves into PATH_SAVE_EXTERNAL under a minute-resolution name and returns the path, or "" on
     * failure; the bitmap is not recycled.
     */
    public static String saveBitmapLight(Bitmap bitmap) {
        String filePath = "";

        FileOutputStream fos = null;
        try {
            Date date = new Date(System.currentTimeMillis());
            // Example: 14:07 on 5 March gives rrg_0305-1407.png, so two saves in the same minute
            // write to the same file.
            SimpleDateFormat sdf = new SimpleDateFormat("'rrg'_MMdd-HHmm");
            String extraFileName = sdf.format(date);
            filePath = PATH_SAVE_EXTERNAL + extraFileName + ".png";

            File file = new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            filePath = "";
            ToolsToast.showToast("图片保存出错:");
            Log.e("图片", "图片保存出错: ", e);
        } catch (IOException e) {
            e.printStackTrace();
            filePath = "";
            ToolsToast.showToast("图片保存出错:");
            Log.e("图片", "图片保存出错: ", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToolsToast.showToast("图片保存出错:");
                Log.e("o识别", "图片保存出错", e);
            }
        }

        return filePath;
    }

    /**
     * Deletes only a regular file; a missing path, a directory or a failed delete is silently
     * ignored.
     */
    public static void deleteBitmapLight(String filePath) {
        try {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.e("图片", "删除失败", e);
        }
    }

    /**
     * 获取Icon保存路径
     */
    public static String getIconSavePath(Context context) {
        // The launcher icon is exported once and reused. An existing icon.png returns at once;
        // otherwise the icon is decoded and written, and an empty string is returned if that
        // fails.
        String filePath = PATH_SAVE_EXTERNAL + "icon.png";
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return filePath;
        }

        FileOutputStream fos = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wannoo_ic_launcher);
            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            //释放内存中的Bitmap类
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
            filePath = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filePath;
    }

    /**
     * 复制给定的文本
     *
     * @param text 需要复制的文本
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text replaces the primary clip under the label "order", and a short toast confirms
        // the copy.
        ClipData clipData = ClipData.newPlainText("order", text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
