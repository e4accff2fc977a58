/* Stand-in for RxTools' RxActivityTool (com.vondear.rxtools), which no registry here serves: start an activity as a new task. */
package com.vondear.rxtools;

import android.content.Context;
import android.content.Intent;

public class RxActivityTool {

    /** Starts cls in a fresh task, which clears every activity of the old task. */
    public static void skipActivityAndFinishAll(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
