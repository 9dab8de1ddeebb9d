package com.dorlaren.main.activities;

/**
 * Refreshes the home screen's track and buttons; refreshPlayerUi reposts it every 2 s.
 */
class PlayerRefreshTask implements Runnable {
	final HomeActivity activity;

	PlayerRefreshTask(HomeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshPlayerUi();
	}
}
