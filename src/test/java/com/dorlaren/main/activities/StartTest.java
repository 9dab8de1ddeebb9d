/*
 * Checks the start path: the splash leads to the guide on a first run and straight to the main
 * screen on a later run, the main screen's tabs and menus, and that the course files are saved. A
 * second test hides the startup resource file and taps start twice, to check that the main screen
 * opens only once, after the file is back.
 */
package com.dorlaren.main.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dorlaren.download.FileUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
	@Test
	public void firstRunShowsTheGuideThenMainSecondRunGoesStraightToMain() throws Exception {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// 1600 ms runs past the splash screen's wait so it asks for its next screen.
		Screens.advance(1600);
		GuideActivityNew guide = (GuideActivityNew) Screens.next(logo);
		// The guide has three pages; the start button is on the third, index 2.
		assertEquals(3, guide.pageViews.size());
		((View) guide.pageViews.get(2)).findViewById(R.id.guide_new_start_button).performClick();
		Screens.advance(100);
		MainActivity main = (MainActivity) Screens.next(guide);
		// The update check's installer opens a file under FileUtils.apkDir.
		assertTrue(Screens.installer(main).getData().getPath().startsWith(FileUtils.apkDir));
		assertTrue(guide.isFinishing());
		assertTrue(((View) main.tabViews.get(0)).getTag() instanceof CourseActivity_New);
		assertTrue(((View) main.tabViews.get(3)).getTag() instanceof MoreActivity);

		ViewPager pager = (ViewPager) main.findViewById(R.id.pg_pager);
		main.findViewById(R.id.btn_menu_progress).performClick();
		// The progress button moves the pager to page 2 and is then disabled, as the current tab's
		// button.
		assertEquals(2, pager.getCurrentItem());
		assertFalse(main.findViewById(R.id.btn_menu_progress).isEnabled());
		pager.setCurrentItem(1);
		// Turning the pager to page 1 disables that page's own button too.
		assertFalse(main.findViewById(R.id.btn_menu_custom).isEnabled());

		View bottomMenu = main.findViewById(R.id.ll_bottom_menu);
		// Called with null, as the options-menu call shows the bottom menu; the back key then
		// hides it again.
		main.onPrepareOptionsMenu(null);
		assertEquals(View.VISIBLE, bottomMenu.getVisibility());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, bottomMenu.getVisibility());

		waitFor(() -> FileUtils.fileExists(App.allCoursesPath) && FileUtils.fileExists(App.topicsPath)
				&& FileUtils.fileExists(App.progressPath) && FileUtils.fileExists(App.boughtCoursesPath));
		// The saved course list holds four courses.
		assertEquals(4, FileUtils.readCourses(App.allCoursesPath).courses.size());

		// Starting the splash again, with the guide already passed, leads directly to the main
		// screen.
		logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Screens.advance(1600);
		assertTrue(Screens.next(logo) instanceof MainActivity);
	}

	@Test
	public void startTappedTwiceWhileTheFilesAreMissingOpensMainOnce() throws Exception {
		File startup = new File(App.startupResourcePath), aside = new File(App.startupResourcePath + ".aside");
		// Moving the startup file aside makes the start button wait instead of opening the main
		// screen.
		assertTrue(startup.renameTo(aside));
		GuideActivityNew guide = Robolectric.buildActivity(GuideActivityNew.class).setup().get();
		View start = ((View) guide.pageViews.get(2)).findViewById(R.id.guide_new_start_button);
		start.performClick();
		// Two taps while the file is missing must still give one main screen.
		start.performClick();
		Screens.advance(100);
		assertNull(shadowOf(guide).getNextStartedActivity());
		assertTrue(aside.renameTo(startup));
		// After the file is back, 4100 ms lets the guide's waiting retry open the main screen.
		Screens.advance(4100);
		assertEquals(MainActivity.class.getName(), Screens.opened(guide));
		// Only one start is queued; a second one would show up here.
		assertNull(shadowOf(guide).getNextStartedActivity());
	}
}
