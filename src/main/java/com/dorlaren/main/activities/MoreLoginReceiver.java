/*
 * Sends empty message 810 to MoreActivity's handler for every broadcast it receives, logging a
 * login-state change. No action is checked here.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlaren.download.Logger;

class MoreLoginReceiver extends BroadcastReceiver {
    final MoreActivity activity;

    MoreLoginReceiver(MoreActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        Logger.logInfo(activity.tag, "登录状态发生变化");
        activity.handler
                .sendEmptyMessage(810);
    }

}
