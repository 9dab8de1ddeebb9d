package com.dorlaren.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.dorlaren.main.player.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app as Robolectric runs it: the system's part (handing App's bindService the player
 * service's binder, and audio that plays) is done here; the rest is App.
 */
public class TestApp extends App {
	@Override
	public void onCreate() {
		PlayerService service = Robolectric.setupService(PlayerService.class);
		shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, PlayerService.class),
				service.onBind(null));
		// Audio output: every file plays for three seconds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		super.onCreate();
	}
}
