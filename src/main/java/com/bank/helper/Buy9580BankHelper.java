/*
 * Opens the bank list dialog activity for a result, tagged with BANK_REQUEST_CODE so the calling
 * activity's onActivityResult can recognise the reply.
 */
package com.bank.helper;

import android.app.Activity;
import android.content.Intent;

import com.bank.UI.Buy9580BankListDialog;

public class Buy9580BankHelper {
    public static final int BANK_REQUEST_CODE = 9999;
    public static final int BANK_RESULT_CODE = 520;

    public static final void startBankListDialog(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, Buy9580BankListDialog.class);
        activity.startActivityForResult(intent, BANK_REQUEST_CODE);
    }
}
