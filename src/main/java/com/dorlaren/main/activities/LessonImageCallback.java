package com.dorlaren.main.activities;

import android.os.Message;

import com.dorlaren.download.DownloadCallback;

/**
 * A lesson's downloaded cover goes to the course screen as 10001, found there by its url.
 */
class LessonImageCallback extends DownloadCallback {
	final CourseActivity activity;
	private final int width;
	private final int height;

	LessonImageCallback(CourseActivity activity, int width, int height) {
		this.activity = activity;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onDownloaded(String filePath, String url) {
		Message msg = activity.handler.obtainMessage(10001, new Object[] { filePath, url, width, height, true });
		activity.handler.sendMessageDelayed(msg, 300);
	}
}
