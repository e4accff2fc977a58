/*
 * An EditText that adds switches for editability and for keyboard type. Editing is turned on and
 * off by toggling both focus flags; the input type is changed to set the keyboard.
 */
package com.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class KgjEditText extends EditText {
    public KgjEditText(Context context) {
        super(context);
    }

    public KgjEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KgjEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KgjEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 关闭编辑状态
     */
    public void closeEditStatus() {
        // Clearing both flags keeps the field from gaining focus by touch or key, so no keyboard
        // opens. openEditStatus sets both flags back.
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }

    /**
     * 打开编辑状态
     */
    public void openEditStatus() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    /**
     * 设置背景
     * @param nBack 背景资源id
     */
    public void setBackgroundDrawable(int nBack) {
        Drawable drawable = getResources().getDrawable(nBack);
        // Besides setting the background, this switches the input type to the URI variation, the
        // same as setAccountType.
        this.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        this.setBackground(drawable);
    }

    /**
     * 设置密码
     */
    public void setPassWordType() {
        // Combining the text class with the web-password variation masks the typed characters.
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    /**
     * 字符串键盘
     */
    public void setAccountType() {
        this.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
    }

    /**
     * 电话键盘
     */
    public void setPhoneType() {
        // The phone class brings up a dial-pad style keyboard.
        this.setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
