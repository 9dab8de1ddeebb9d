/*
 * Turns the all-courses-loaded broadcast into empty message 112 on CourseActivity_New's handler,
 * after logging that the network request for all courses returned. The receiver does no work
 * itself; the activity reacts when its handler processes the message.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlaren.download.Logger;

class CourseAllLoadedReceiver extends BroadcastReceiver {
    final CourseActivity_New activity;

    CourseAllLoadedReceiver(CourseActivity_New activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Only the all-courses-loaded action sends message 112; other actions are ignored.
        if ("com.dorlaren.main.allcoursesloaded".equals(intent
                .getAction())) {
            Logger.logInfo(activity.TAG, "通过连网请求所有课程数据成功返回");
        	activity.handler.sendEmptyMessage(112);
        }
    }
}
