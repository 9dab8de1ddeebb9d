/*
 * Posts and clears app notifications. Download progress is shown as one notification under tag
 * download_apk and id 102, so each call replaces the previous one.
 */
package com.dorlaren.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.LogoActivity;

public class NotificationHelper {
    public static void cancelAllNotifications() {
        NotificationManager nm = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * When progress is at least total, the notification is removed once tapped. Before that, the
     * user cannot clear it. Tapping opens LogoActivity, reusing it when it is already on top.
     */
    public static void showDownloadNotification(String tickerText, long total,
            int progress) {

        App app = App.getInstance();
        NotificationManager nm = (NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.tickerText = tickerText;
        notification.icon = R.drawable.ic_nofitication;
        notification.when = TimeUtils.now();
        if (progress >= total) {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_NO_CLEAR;
        }

        String content;
        if (progress <= total) {
            // total is a long, so the product is computed in long: 512 of 2048 gives 51200 / 2048
            // = 25%. Progress above total shows a fixed error text instead.
            content = (progress * 100 / total) + "%";
        } else {
            content = "数据异常";
        }

        Intent intent = new Intent(app, LogoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT refreshes the existing pending intent rather than creating a new one
        // for each progress update.
        PendingIntent contentIntent = PendingIntent.getActivity(app, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(app, tickerText, content, contentIntent);
        try {
            nm.notify("download_apk", 102, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
