/*
 * Drives older screens, each built directly by Robolectric after MainActivity has started once,
 * with Wi-Fi set as the active connection in @Before. Tests read and set App's shared state
 * (currentCourse, currentChapter, course, profile and the player) to see what a click did.
 * Playback checks go through waitPlaying, which also hands the download intents the player starts
 * to DownloadService. Screens started for a result are read from main's shadow, because those
 * clicks register their starts there.
 */
package com.dorlaren.main.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.alipay.AlipayActivity;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.wxapi.WXEntryActivity;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/**
 * The other version's screens, each from its own start, after the app has started once.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends AppTestBase {
	MainActivity main;
	App app;
	IPlayer player;

	@Before
	public void started() throws Exception {
		main = Screens.startMain();
		app = App.getInstance();
		player = app.getPlayer();
		connect(ConnectivityManager.TYPE_WIFI);
	}

	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Every course name and "￥9" are shown; lesson 2 opens PlayerActivity and sets currentCourse
	 * to the second course, theme 3 starts AlipayActivity for a result and sets App.course to the
	 * third topic, and the age button starts BirthdateActivity.
	 */
	@Test
	public void courseScreenShowsLessonsAndThemes() throws Exception {
		CourseActivity courses = Robolectric.buildActivity(CourseActivity.class).setup().get();
		String shown = Screens.describe(courses);
		for (Course c : app.allCourses.courses) {
			assertTrue(shown.contains(c.name));
		}
		assertTrue(shown.contains("￥9"));
		courses.findViewById(R.id.lessonContainer2).performClick();
		assertEquals(PlayerActivity.class.getName(), Screens.opened(courses));
		assertEquals(app.allCourses.courses.get(1).id, app.currentCourse.id);
		courses.findViewById(R.id.themeContainer3).performClick();
		assertEquals(AlipayActivity.class.getName(),
				shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals(app.topics.courses.get(2).id, app.course.id);
		courses.findViewById(R.id.buttonAge).performClick();
		assertEquals(BirthdateActivity.class.getName(),
				shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// three lessons take the large layout, without a fourth slot
		app.allCourses.courses.remove(3);
		CourseActivity three = Robolectric.buildActivity(CourseActivity.class).setup().get();
		assertEquals(View.GONE, three.findViewById(R.id.lessonContainer4).getVisibility());
	}

	/**
	 * With currentCourse set to the first course, the screen plays the chapter's first music,
	 * pauses and resumes, then steps to the second music and back.
	 */
	@Test
	public void oldPlayerPlaysAndShowsTheAdOnStop() throws Exception {
		app.currentCourse = app.allCourses.courses.get(0);
		ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
		PlayerActivity screen = controller.get();
		Music first = app.currentChapter.musics.get(0), second = app.currentChapter.musics.get(1);
		waitPlaying(player, first);
		waitFor(() -> first.name.equals(text(screen, R.id.activity_player_txt_title)));
		screen.findViewById(R.id.activity_player_btn_pause).performClick();
		assertFalse(player.isPlaying());
		screen.findViewById(R.id.activity_player_btn_pause).performClick();
		assertTrue(player.isPlaying());
		screen.findViewById(R.id.activity_player_btn_next).performClick();
		waitPlaying(player, second);
		screen.findViewById(R.id.activity_player_btn_prev).performClick();
		waitPlaying(player, first);
		// Stopping shows the ad; share opens WXEntryActivity and the chapter list opens
		// ChaptersActivity.
		screen.findViewById(R.id.activity_player_btn_stop).performClick();
		assertFalse(player.isPlaying());
		assertTrue(screen.adController.isShowing());
		screen.findViewById(R.id.right_icon).performClick();
		assertEquals(WXEntryActivity.class.getName(), Screens.opened(screen));
		screen.findViewById(R.id.activity_player_btn_chapterlist).performClick();
		assertEquals(ChaptersActivity.class.getName(), Screens.opened(screen));
		// closed by the system while the chapter list is open
		controller.pause().stop().destroy();
		assertEquals(0, registered(MusicStateReceiver.class));
	}

	/**
	 * Counts the receivers registered on the application whose receiver is an instance of the
	 * given class.
	 */
	long registered(Class<?> receiver) {
		return shadowOf(app).getRegisteredReceivers().stream().filter(w -> receiver.isInstance(w.broadcastReceiver)).count();
	}

	@Test
	public void chapterScreenListsTheMusicsAndPlaysThePickedOne() throws Exception {
		Screens.playFirstChapter();
		ActivityController<ChapterActivity> controller = Robolectric.buildActivity(ChapterActivity.class).setup();
		// back from another screen twice: still one registration
		controller.pause().resume().pause().resume();
		assertEquals(1, registered(ChapterReceiver.class));
		ChapterActivity chapter = controller.get();
		LinearLayout rows = (LinearLayout) chapter.findViewById(R.id.chapterListLinearLayout);
		assertEquals(2, rows.getChildCount());
		Music second = app.currentChapter.musics.get(1);
		assertEquals(second.name, ((TextView) rows.getChildAt(1).findViewById(R.id.chapterTitleTextView)).getText());
		rows.getChildAt(1).findViewById(R.id.chapterItemLinearLayout).performClick();
		waitPlaying(player, second);
		assertTrue(Screens.describe(chapter).contains("[返回课程]"));
	}

	@Test
	public void birthdateIsSavedAndComesBackWithTheCourses() throws Exception {
		BirthdateActivity birthdate = Robolectric.buildActivity(BirthdateActivity.class).setup().get();
		DatePicker picker = (DatePicker) birthdate.findViewById(R.id.datePicker);
		// A date three years back gives "3" in the age field, and confirming stores the birthdate
		// as that year followed by 0101 and returns RESULT_OK.
		int year = Calendar.getInstance().get(Calendar.YEAR) - 3;
		picker.updateDate(year, 0, 1);
		assertEquals("3", text(birthdate, R.id.id_birthday_year_info));
		birthdate.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> birthdate.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(birthdate).getResultCode());
		assertEquals(year + "0101", app.profile.account.birthdate);
	}

	@Test
	public void homeShowsTheTrackAndPlaysOrPauses() throws Exception {
		Screens.playFirstChapter();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// onShow is called directly; the home screen shows the first music's title and the pause
		// button, and its pause and play buttons toggle the player.
		home.onShow();
		assertEquals(app.currentChapter.musics.get(0).name, text(home, R.id.itemTitle));
		assertEquals(View.VISIBLE, home.findViewById(R.id.buttonPause).getVisibility());
		home.findViewById(R.id.buttonPause).performClick();
		assertFalse(player.isPlaying());
		home.findViewById(R.id.buttonPlay).performClick();
		assertTrue(player.isPlaying());
	}

	@Test
	public void theoryShowsItsPagesAndLink() throws Exception {
		// The theory screen's twelfth image has a background, and its more button opens an
		// ACTION_VIEW intent.
		TheoryActivity theory = Robolectric.buildActivity(TheoryActivity.class).setup().get();
		assertNotNull(theory.findViewById(R.id.activity_theory_img_12).getBackground());
		theory.findViewById(R.id.activity_theory_btn_more).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(theory).getNextStartedActivity().getAction());
	}

	@Test
	public void oldGuideGoesToMain() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// The guide is moved to page 2, and its start button opens MainActivity once
		// Screens.advance(100) has run.
		guide.pager.setCurrentItem(2);
		guide.findViewById(R.id.guide_image3_startbutton).performClick();
		Screens.advance(100);
		assertEquals(MainActivity.class.getName(), Screens.opened(guide));
	}
}
