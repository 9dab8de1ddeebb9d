/*
 * Passes a finished download to CourseDetailActivity's handler, together with the size to decode
 * at and the view to fill.
 */
package com.dorlaren.main.activities;

import android.os.Message;

import com.dorlaren.download.DownloadCallback;
import com.dorlaren.main.views.RoundImageView;

/**
 * After an image download, posts message 1001 to the course detail 300 ms later.
 */
class CoverImageCallback extends DownloadCallback {
	final CourseDetailActivity activity;
	private final int width;
	private final int height;
	private final RoundImageView view;

	CoverImageCallback(CourseDetailActivity activity, int width, int height, RoundImageView view) {
		this.activity = activity;
		this.width = width;
		this.height = height;
		this.view = view;
	}

	@Override
	public void onDownloaded(String filePath, String url) {
		// The array holds path, url, width, height, the flag true and the view, in that order, and
		// arrives 300 ms after the download.
		Message msg = activity.handler.obtainMessage(1001, new Object[] { filePath, url, width, height, true, view });
		activity.handler.sendMessageDelayed(msg, 300);
	}
}
