package com.dorlaren.main.activities;

import com.dorlaren.download.DownloadCallback;

/**
 * A downloaded cover goes to the player screen as MSG_SET_COVER with its path.
 */
class CoverLoadCallback extends DownloadCallback {
	final PlayerActivity activity;

	CoverLoadCallback(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloaded(String filePath, String url) {
		activity.handler.sendMessage(activity.handler.obtainMessage(activity.MSG_SET_COVER, filePath));
	}
}
