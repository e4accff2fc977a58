/*
 * Callback run when the user confirms a ToolsDialog prompt.
 */
package com.common.dialog;

public interface SureOnClickListener {

    void onSureClick();
}
