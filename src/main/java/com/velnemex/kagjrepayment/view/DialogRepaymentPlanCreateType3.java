/*
 * Collects two whole numbers in a full-width, centered dialog that is shown as soon as it is
 * constructed and can only be closed by its two buttons. The cancel button just closes it. The
 * confirm button parses both fields and marks the first invalid one with an error and focus;
 * otherwise it hands both numbers to the NumberBack callback and closes. setNum can prefill the
 * fields any time after construction, because the views are found inside the constructor.
 */
package com.velnemex.kagjrepayment.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjrepayment.R;

public class DialogRepaymentPlanCreateType3 {

    private final Context context;
    private Dialog dialog;
    private EditText editNumber0, editNumber1;
    private NumberBack listener;

    public DialogRepaymentPlanCreateType3(Context context, NumberBack listener) {
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context);
        // The back key and outside touches are both disabled, so the dialog ends only through its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is stretched to the screen, and the window background is made transparent so
        // only the layout's own shapes show.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.MyDialogStyleBottom);
        window.setContentView(R.layout.wannoo_dialog_repayment_plan_create_type3);
        window.setGravity(Gravity.CENTER);

        editNumber0 = (EditText) window.findViewById(R.id.wannoo_dialog_credit_plan_type3_number0);
        editNumber1 = (EditText) window.findViewById(R.id.wannoo_dialog_credit_plan_type3_number1);

        window.findViewById(R.id.wannoo_dialog_credit_plan_type3_btn0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        window.findViewById(R.id.wannoo_dialog_credit_plan_type3_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 3 and 5 pass, while 5 and 5 or 5 and 3 fail on the second field. Empty
                // or non-numeric text reads as 0 and fails. A negative first value is nonzero, so
                // it passes this check.
                int number0 = getInt(editNumber0);
                if (number0 == 0) {
                    showError(editNumber0);
                    return;
                } else {
                    editNumber0.setError(null);
                }

                int number1 = getInt(editNumber1);
                if (number1 == 0 || number1 <= number0) {
                    showError(editNumber1);
                    return;
                } else {
                    editNumber1.setError(null);
                }

                listener.onNumber(number0, number1);

                dialog.cancel();
            }
        });
    }

    /**
     * Returns 0 for empty, non-integer or out-of-int-range text, so callers treat 0 as invalid
     * input.
     */
    private int getInt(EditText edit) {
        int result = 0;

        String str = edit.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            try {
                result = Integer.valueOf(str);
            } catch (Exception e) {
                L.e("获取数字失败");
            }
        }

        return result;
    }

    private void showError(EditText edit) {
        edit.setError("请正确填写消费次数");
        edit.requestFocus();
    }

    /**
     * A zero argument leaves its field untouched, so 0 means keep the current text.
     */
    public void setNum(int num0, int num1) {
        try {
            if (num0 != 0) {
                editNumber0.setText("" + num0);
            }
            if (num1 != 0) {
                editNumber1.setText("" + num1);
            }
        } catch (Exception e) {

        }
    }

    public interface NumberBack {
        void onNumber(int number0, int number1);
    }
}
