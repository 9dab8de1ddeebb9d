/*
 * Walks the app from its launcher screen to the end of the screen chain, printing each screen's
 * visible texts, with extra steps on the guide's pages and on each main tab. Every screen is given
 * three seconds of main-looper time before it is printed, and Screens.next decides which screen
 * comes next.
 */
package com.dorlaren.main.activities;

import android.app.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: the app from its launcher, against the stand-in server, printing
 * each screen it passes. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().get();
		while (screen != null) {
			// Three seconds lets the screen's timers and loads run before its texts are read.
			Screens.advance(3000);
			System.out.println(Screens.describe(screen));
			if (screen instanceof GuideActivityNew) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.pg_pager);
				// Page 0 is already shown, so only pages 1 and 2 are turned to.
				for (int page = 1; page < 3; page++) {
					pager.setCurrentItem(page);
					System.out.println("  (page " + (page + 1) + ")\n" + Screens.describe(screen));
				}
				System.out.println("  -> tap the start button");
				screen.findViewById(R.id.guide_new_start_button).performClick();
				Screens.advance(3000);
			}
			if (screen instanceof MainActivity) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.pg_pager);
				// Four tabs, 0 to 3, each given a second to load before printing.
				for (int tab = 0; tab < 4; tab++) {
					pager.setCurrentItem(tab);
					Screens.advance(1000);
					View page = (View) ((MainActivity) screen).tabViews.get(tab);
					System.out.println("  (tab " + tab + ": " + page.getTag().getClass().getSimpleName() + ")");
					System.out.println(Screens.describe(page));
				}
				// Screens.installer waits until the update check has opened the installer.
				System.out.println("  -> the update check downloads the new version and asks the installer to open "
						+ Screens.installer(screen).getData().getPath());
			}
			// The loop ends once a screen asks for no further screen.
			screen = Screens.next(screen);
		}
	}
}
