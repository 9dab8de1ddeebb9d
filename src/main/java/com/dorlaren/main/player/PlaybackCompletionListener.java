/*
 * When a track ends, stops the player, broadcasts status 4 and advances through the binder's
 * next(), which also handles wrapping and the end-of-chapter pause.
 */
package com.dorlaren.main.player;

import android.media.MediaPlayer;
import android.os.RemoteException;

import com.dorlaren.download.Logger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final PlayerService service;

	PlaybackCompletionListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.logDebug("PlayerService", "Completion");
		mp.setOnCompletionListener(null);
		mp.stop();
		service.sendStatus(4);
		try {
			service.binder.next();
		} catch (RemoteException e) {
		}
	}
}
