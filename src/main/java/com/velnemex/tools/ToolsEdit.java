/*
 * Reads an EditText's text with surrounding whitespace trimmed and reports whether anything
 * remains, using Tools.isNullString for the test.
 */
package com.velnemex.tools;

import android.widget.EditText;

public class ToolsEdit {
    private ToolsEdit() {
    }

    /**
     * 根据edit.getText设置error提示
     */
    private static final void openHint(EditText edit) {
        if (!isNotEmpty(edit)) {
            edit.setError("请填写数据");
        }
    }

    /**
     * @return 获得Edit.getText().trim 不为空  则返回true
     */
    public static final boolean isNotEmpty(EditText edit) {
        // Text made only of spaces trims to empty, so isNotEmpty returns false for it.
        String editStr = edit.getText().toString().trim();
        return !Tools.isNullString(editStr);
    }
    /**
     * @return 获得Edit.getText().trim
     */
    public static final String getText(EditText edit){
        return edit.getText().toString().trim();
    }

}
