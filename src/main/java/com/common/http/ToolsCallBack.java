/*
 * Alternative OkGo string callback that shows a loading dialog during a request, parses the body
 * with Gson into Buy9580InfoObjBase and branches on its code. Four codes each open the same
 * confirm dialog carrying the server msg. Any other code passes the parsed data object to the
 * subclass's onSuccess(JsonObject). init must run before the request starts, because onStart,
 * onSuccess, onFinish and the error dialogs all use the dialogs it creates.
 */
package com.common.http;

import android.content.Context;
import android.view.View;

import com.common.R;
import com.common.info.Buy9580InfoObjBase;
import com.common.tools.ToolsLoading;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogSure;

public abstract class ToolsCallBack extends StringCallback {

    protected final Gson gson = new Gson();

    /**
     * These four codes are the only ones treated as errors. Every other value, including 0 or an
     * unknown code, counts as success.
     */
    private final static int CODE_400001 = 400001;
    private final static int CODE_400002 = 400002;
    private final static int CODE_401002 = 401002;
    private final static int CODE_401003 = 401003;

    /**
     * Both dialogs stay null until init(Context) runs.
     */
    private ToolsLoading loadingDialog;
    private RxDialogSure rxDialogSure;

    /**
     * Declared final, so subclasses cannot override it. It creates both dialogs for the given
     * context.
     */
    public final void init(Context context) {
        loadingDialog = new ToolsLoading(context);
        rxDialogSure = new RxDialogSure(context);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        Logger.e(request.getUrl() + request.getParams().toString());
        super.onStart(request);

        loadingDialog.show();
    }

    @Override
    public void onSuccess(Response<String> response) {
        Logger.e(response.body());
        // The dialog is dismissed here as well as in onFinish, so it is gone before any error
        // dialog shows.
        loadingDialog.dismiss();
        Buy9580InfoObjBase buy9580InfoObjBase = null;
        // A body Gson cannot parse is caught and leaves the object null. That shows the no-data
        // toast instead of reaching onSuccess.
        try {
            buy9580InfoObjBase = gson.fromJson(
                    response.body(),
                    Buy9580InfoObjBase.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (buy9580InfoObjBase == null) {
            RxToast.error("后台没有返回数据");
        } else {
            int code = buy9580InfoObjBase.getCode();

            // Example: code 400002 opens the dialog with the server msg, while code 200 goes to
            // onSuccess with getData().
            if (CODE_401003 == code) {
                onError401003(buy9580InfoObjBase.getMsg());
            } else if (CODE_400002 == code) {
                onError400002(buy9580InfoObjBase.getMsg());
            } else if (CODE_400001 == code) {
                onError400001(buy9580InfoObjBase.getMsg());
            } else if (CODE_401002 == code) {
                onError401002(buy9580InfoObjBase.getMsg());
            } else {
                onSuccess(buy9580InfoObjBase.getData());
            }
        }
    }

    /**
     * Fills the shared sure-dialog with an empty title, the server msg, the button text and the
     * logo, and wires the button to cancel the dialog. The three handlers below repeat these steps
     * exactly, so the four codes look the same to the user.
     */
    private void onError401003(String msg) {
        rxDialogSure.setTitle("");
        rxDialogSure.setContent(msg);
        rxDialogSure.getSureView().setText("确定");
        rxDialogSure.getLogoView().setImageResource(R.drawable.buy9580_head_image);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    private void onError401002(String msg) {
        rxDialogSure.setTitle("");
        rxDialogSure.setContent(msg);
        rxDialogSure.getSureView().setText("确定");
        rxDialogSure.getLogoView().setImageResource(R.drawable.buy9580_head_image);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    private void onError400002(String msg) {
        rxDialogSure.setTitle("");
        rxDialogSure.setContent(msg);
        rxDialogSure.getSureView().setText("确定");
        rxDialogSure.getLogoView().setImageResource(R.drawable.buy9580_head_image);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    private void onError400001(String msg) {
        rxDialogSure.setTitle("");
        rxDialogSure.setContent(msg);
        rxDialogSure.getSureView().setText("确定");
        rxDialogSure.getLogoView().setImageResource(R.drawable.buy9580_head_image);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }


    @Override
    public void onFinish() {
        super.onFinish();
        loadingDialog.dismiss();
    }

    /**
     * Receives the parsed data object for every code outside the four error codes.
     */
    public abstract void onSuccess(JsonObject jsonObj);
}
