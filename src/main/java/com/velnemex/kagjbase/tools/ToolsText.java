/*
 * String helpers that tolerate null, for parsing numbers, picking defaults, reading trimmed view
 * text, validating required fields and copying to the clipboard. The parsers return a default
 * instead of throwing. The literal text "null" counts as empty, alongside null and the empty
 * string.
 */
package com.velnemex.kagjbase.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ToolsText {

    public static int getInt(String s) {
        return getInt(s, 0);
    }

    public static int getInt(String s, int def) {
        // Any failure yields def, including null, blank or decimal text such as "12.5"; for
        // example, getInt("7", -1) returns 7 and getInt("x", -1) returns -1.
        try {
            return Integer.valueOf(s);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 判断字符串是否 等于 整型数
     */
    public static boolean isEqualsInt(String s, int i) {
        return getInt(s) == i;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || TextUtils.equals("null", s);
    }

    public static String getText(String s) {
        return getText(s, "");
    }

    public static String getTextAddCurrencySymbol(String s) {
        // Adds the ￥ sign only when it is missing: "12.50" becomes "￥12.50", and null or "null"
        // becomes "￥0.00".
        String amount = getText(s, "0.00");
        if (!amount.contains("￥")) {
            amount = "￥" + amount;
        }
        return amount;
    }

    public static String getText(String s, String d) {
        return TextUtils.isEmpty(s) || TextUtils.equals("null", s) ? d : s;
    }

    public static boolean isOdd(int pos) {
        // Tests the low bit, which also works for negative numbers: -3 is odd.
        return (pos & 1) != 0;
    }

    public static String getText(TextView v) {
        return v.getText().toString().trim();
    }

    public static String getText(EditText v) {
        return v.getText().toString().trim();
    }

    /**
     * 返回EditText的值   为空时：设置红色错误提示并获取焦点
     *
     * @param text EditText
     * @return 值
     */
    public static String getEditString(EditText text, String hint) {
        String value = getText(text);
        if (TextUtils.isEmpty(value)) {
            text.setError(hint);
            text.requestFocus();
            // Returns null on empty input so callers can tell a missing entry from real text;
            // input that is only whitespace counts as empty because getText trims it.
            value = null;
        } else {
            text.setError(null);
        }
        return value;
    }

    /**
     * 判断 数值 是否 大于0
     */
    public static boolean isGreaterZero(String s) {
        try {
            // Unparsable text returns false, and "NaN" parses but also gives false, since NaN > 0
            // is false.
            return Double.valueOf(s) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void copyText(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "order" is only the clip's description; the text that gets copied is content.
        ClipData mClipData = ClipData.newPlainText("order", content);//Simple text based ClipData item.
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
