package com.common.base;

import android.view.Window;
import android.view.WindowManager;

/**
 * A card screen shown as a dialog: setLayout sizes and places its window.
 */
public abstract class KgjBaseDialog extends KgjBaseActivity {

    /**
     * Width and height are pixels or a LayoutParams size constant; gravity takes Gravity flags.
     */
    protected void setLayout(int width, int height, int gravity) {
        Window window = getWindow();
        window.setLayout(width, height);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
