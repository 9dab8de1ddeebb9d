package com.dorlaren.main.activities;

import android.content.Intent;

/**
 * Tells the course tab, once the purchase has settled, to re-read the saved course list.
 */
class PurchaseFinishTask implements Runnable {
	final CourseDetailActivity activity;

	PurchaseFinishTask(CourseDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.sendBroadcast(new Intent("com.dorlaren.main.boughtstatuschanged"));
	}
}
