/*
 * Relays a login or logout status broadcast to CourseActivity_New as empty message 810, after
 * logging that the login state changed; other actions are ignored.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlaren.download.Logger;

class CourseLoginReceiver extends BroadcastReceiver {
    final CourseActivity_New activity;

    CourseLoginReceiver(CourseActivity_New activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.dorlaren.main.loginoutstatus".equals(intent
                .getAction())) {
            Logger.logInfo(activity.TAG, "登录状态发生变化");
            activity.handler.sendEmptyMessage(810);
        }
    }

}
