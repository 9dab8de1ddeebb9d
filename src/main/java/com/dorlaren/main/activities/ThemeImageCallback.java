package com.dorlaren.main.activities;

import android.os.Message;

/**
 * A theme's downloaded cover goes to the course screen as 10001, decoded at the theme size.
 */
class ThemeImageCallback extends com.dorlaren.download.DownloadCallback {
	final CourseActivity activity;

	ThemeImageCallback(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloaded(String filePath, String url) {
		Message msg = activity.handler.obtainMessage(10001,
				new Object[] { filePath, url, activity.lessonCoverSize, activity.lessonCoverHeight, false });
		activity.handler.sendMessageDelayed(msg, 300);
	}
}
