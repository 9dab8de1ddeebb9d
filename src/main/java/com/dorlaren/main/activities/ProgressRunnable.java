package com.dorlaren.main.activities;

/**
 * Updates the player screen's progress, again every 300 ms while playing.
 */
class ProgressRunnable implements Runnable {
	final PlayerActivity activity;

	ProgressRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.updateProgress();
		try {
			if (activity.player != null && activity.player.isPlaying()) {
				activity.handler.postDelayed(this, 300L);
			}
		} catch (Exception e) {
		}
	}
}
