package com.dorlaren.main.activities;

import android.os.Message;

import com.dorlaren.download.DownloadCallback;

class CourseCallback extends DownloadCallback {
    final CourseActivity_New activity;
    private final int pageNo;
    private final int pageSize;
    private final CourseViewHolder holder;

    CourseCallback(CourseActivity_New activity,int i, int i1, CourseViewHolder holder) {
        this.activity = activity;
        this.pageNo = i;
        this.pageSize = i1;
        this.holder = holder;
    }

    @Override
    public void onDownloaded(String s, String s1) {
    	// Packs both strings with the page number, page size, a true flag and the holder's cover
    	// into message 10001, delivered 300 ms later.
    	Message msgToSendToCourseActivity = activity.handler.obtainMessage(
                10001,
                new Object[] { s, s1, pageNo, pageSize, true,holder.coverView });
    	activity.handler.sendMessageDelayed(msgToSendToCourseActivity,300);
    }
}
