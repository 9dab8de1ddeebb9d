package com.dorlaren.main.activities;

import android.os.Message;

import com.dorlaren.download.DownloadCallback;

class CourseCallback extends DownloadCallback {
    final CourseActivity_New activity;
    private final int width;
    private final int height;
    private final CourseViewHolder holder;

    CourseCallback(CourseActivity_New activity,int width, int height, CourseViewHolder holder) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.holder = holder;
    }

    @Override
    public void onDownloaded(String filePath, String url) {
    	// Packs both strings with the cover's width and height, a true flag and the holder's cover
    	// into message 10001, delivered 300 ms later.
    	Message msg = activity.handler.obtainMessage(
                10001,
                new Object[] { filePath, url, width, height, true,holder.coverView });
    	activity.handler.sendMessageDelayed(msg,300);
    }
}
