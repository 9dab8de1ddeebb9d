/*
 * Download callback that passes a finished download to the activity's handler as message 10001,
 * 300 ms later, with an array holding the file path, url, page number, page size, true and the
 * request's cover field.
 */
package com.dorlaren.main.activities;

import android.os.Message;

import com.dorlaren.download.DownloadCallback;

class BoughtCallback extends DownloadCallback {
	final BoughtActivity activity;
	private final int pageNo;
	private final int pageSize;
	private final BoughtViewHolder request;

	BoughtCallback(BoughtActivity activity, int pageNo, int pageSize,
			BoughtViewHolder request) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.request = request;
	}

	@Override
	public void onDownloaded(String filePath, String url) {
		Message msg = activity.handler.obtainMessage(
				10001, new Object[] {
						filePath, url, pageNo, pageSize, true, request.cover });
		activity.handler.sendMessageDelayed(msg, 300);
	}
}
