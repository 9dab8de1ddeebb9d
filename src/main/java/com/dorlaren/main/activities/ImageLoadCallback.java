/*
 * Does the same job for CustomActivity: the message id comes from the activity's imageLoadMessage
 * field, and the target view is the holder's cover.
 */
package com.dorlaren.main.activities;

import android.os.Message;

import com.dorlaren.download.DownloadCallback;

/**
 * After a cover download, posts message 10001 to the custom tab 300 ms later.
 */
class ImageLoadCallback extends DownloadCallback {
	final CustomActivity activity;
	private final int width;
	private final int height;
	private final CourseHolder holder;

	ImageLoadCallback(CustomActivity activity, int width, int height, CourseHolder holder) {
		this.activity = activity;
		this.width = width;
		this.height = height;
		this.holder = holder;
	}

	@Override
	public void onDownloaded(String filePath, String url) {
		// holder.cover is read when the download finishes, not when the callback is built, so a
		// rebound holder gets its current view.
		Message msg = activity.handler.obtainMessage(activity.imageLoadMessage,
				new Object[] { filePath, url, width, height, true, holder.cover });
		activity.handler.sendMessageDelayed(msg, 300);
	}
}
