/*
 * On a bought-status-changed broadcast, logs that purchases changed and forwards the Courses
 * parcel stored under "courseFromBought" to CourseActivity_New's handler as message 208.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.dorlaren.download.Logger;
import com.dorlaren.net.json.object.Courses;

class CourseBoughtReceiver extends BroadcastReceiver {
    final CourseActivity_New activity;

    CourseBoughtReceiver(CourseActivity_New activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.dorlaren.main.boughtstatuschanged".equals(intent
                .getAction())) {
            Logger.logInfo(activity.TAG, "购买状态发生变化，重新刷新课程数据");
            // getParcelableExtra returns null when the extra is absent, so message 208 can carry a
            // null object.
            Courses courses = intent.getParcelableExtra("courseFromBought");
            // The what code and payload are both set before sending, because the handler tells
            // messages apart by what.
            Message message = new Message();
            message.obj = courses;
            message.what = 208;
            activity.handler.sendMessage(message);
        }
    }

}
