/*
 * Hands every broadcast it receives to PushHelper.onReceive, which decides what to do from the
 * intent's action.
 */
package com.velnemex.wannoo.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Jpush接收类
 *
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushHelper.onReceive(context, intent);
    }
}
