package com.dorlaren.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.dorlaren.main.player.PlayerService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric runs it: the system's part, handing App's bindService the player
 * service's binder, is done here; the rest is App.
 */
public class TestApp extends App {
	@Override
	public void onCreate() {
		PlayerService service = Robolectric.setupService(PlayerService.class);
		shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, PlayerService.class),
				service.onBind(null));
		super.onCreate();
	}
}
