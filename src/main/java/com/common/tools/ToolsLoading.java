package com.common.tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Loading dialog shown while a request runs.
 */
public class ToolsLoading extends ProgressDialog {

    public ToolsLoading(Context context) {
        super(context);
        setMessage("加载中…");
        // Touching outside does not close it; the back key still can.
        setCanceledOnTouchOutside(false);
    }
}
