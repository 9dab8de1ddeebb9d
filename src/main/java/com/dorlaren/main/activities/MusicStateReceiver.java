package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On the player service's state broadcast, the player screen restarts its progress updates.
 */
class MusicStateReceiver extends BroadcastReceiver {
	final PlayerActivity activity;

	MusicStateReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if ("com.dorlaren.main.player.PlayerService".equals(intent.getAction())) {
			activity.startProgressUpdates();
		}
	}
}
