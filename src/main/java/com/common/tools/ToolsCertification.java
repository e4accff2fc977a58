/*
 * Guards and routes the merchant verification flow using the info and image status strings stored
 * in ToolsSP, where the value "1" means passed. These checks only read the strings, which are
 * written through ToolsSP.putInfoStatus and putImageStatus. Depending on the status, the user gets
 * a toast, a confirm dialog, or a screen opened by class name through ToolsActivity.
 */
package com.common.tools;

import android.app.Activity;
import android.content.Context;

import com.common.dialog.SureOnClickListener;
import com.common.dialog.ToolsDialog;
import com.vondear.rxtools.view.RxToast;

public class ToolsCertification {
    /**
     * Status values compared against the stored info status. Only STATUS1 is public.
     */
    private static final String STATUS = "-1";
    private static final String STATUS0 = "0";
    public static final String STATUS1 = "1";
    private static final String STATUS2 = "2";
    private static final String STATUS3 = "3";

    private static String InfoCertificationMsg = "您还没有实名认证，请前往实名认证";
    private static String ImageCertificationMsg = "您还没有照片认证，请前往照片认证";

    private ToolsCertification() {
    }

    /**
     * Only the exact string "1" counts, so a null or missing value returns false.
     */
    public static final boolean infoStatus() {
        return STATUS1.equals(ToolsSP.getInfoStatus());
    }
    public static final boolean imageStatus() {
        return STATUS1.equals(ToolsSP.getImageStatus());
    }

    /**
     * When the info status is anything but "1", including null, this shows a dialog whose confirm
     * button opens the card info screen. Otherwise nothing happens.
     */
    public static final void startInfoCertification(final Context context) {
        if (!STATUS1.equals(ToolsSP.getInfoStatus())) {
            ToolsDialog.showDialog(context, InfoCertificationMsg, new SureOnClickListener() {
                @Override
                public void onSureClick() {
                    ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                }
            });
        }
    }

    /**
     * Same check and dialog as the Context overload. An Activity argument selects this overload at
     * compile time.
     */
    public static final void startInfoCertification(final Activity activity) {
        if (!STATUS1.equals(ToolsSP.getInfoStatus())) {
            ToolsDialog.showDialog(activity, InfoCertificationMsg, new SureOnClickListener() {
                @Override
                public void onSureClick() {
                    ToolsActivity.startClassNameActivity(activity, "com.zenlavio.UI.Buy9580CardMsgActivity");
                }
            });
        }
    }

    public static final void toCertification(Context context) {
        ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CertificationIndexActivity");
    }

    /**
     * 照片认证
     */
    public static final void toPhotoCertification(Context context) {
        // Switching on a String throws NullPointerException when the stored info status is null,
        // so the status must be saved before this runs. A value that matches no case does nothing.
        String infoStatus = ToolsSP.getInfoStatus();

        // Example: info "1" with image "1" only toasts success. Info "1" with image "0" opens the
        // photo screen. Info "-1", "0" or "2" toasts and opens the card screen. Info "3" only
        // toasts.
        switch (infoStatus) {
            case STATUS:
                RxToast.warning("该商户已被冻结，请重新输入信息");
                ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                break;
            case STATUS0:
                RxToast.warning("银行卡信息有误,请重新给填写");
                ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                break;
            case STATUS1:
                if (STATUS1.equals(ToolsSP.getImageStatus())) {
                    RxToast.success("认证已通过");
                } else {
                    ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580PhotoMsgActivity");
                }
                break;
            case STATUS2:
                RxToast.warning("请先完善银行卡信息");
                ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                break;
            case STATUS3:
                RxToast.warning("照片信息审核中，请耐心等待");
                break;
        }
    }

    /**
     * 银行卡信息认证
     */
    public static final void toCardCertification(Context context) {
        // Same null and unmatched-value behaviour as toPhotoCertification. The differences are
        // that info "1" without a passed image opens the card screen instead of the photo screen,
        // and "2" opens the card screen without a toast.
        String infoStatus = ToolsSP.getInfoStatus();
        switch (infoStatus) {
            case STATUS:
                RxToast.warning("该商户已被冻结，请重新输入信息");
                ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                break;
            case STATUS0:
                RxToast.warning("银行卡信息有误,请重新给填写");
                ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                break;
            case STATUS1:
                if (STATUS1.equals(ToolsSP.getImageStatus())) {
                    RxToast.success("认证已通过");
                } else {
                    ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                }
                break;
            case STATUS2:
                ToolsActivity.startClassNameActivity(context, "com.zenlavio.UI.Buy9580CardMsgActivity");
                break;
            case STATUS3:
                RxToast.warning("照片信息审核中，请耐心等待");
                break;
        }
    }
}
