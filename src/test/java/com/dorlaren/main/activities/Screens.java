package com.dorlaren.main.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlaren.download.BitmapUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.ImageLoader;
import com.dorlaren.download.StringUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;
import com.dorlaren.net.json.object.Course;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Drives screens as the system would, and tells what a screen shows.
 */
public class Screens {
	/** Lets the main looper's clock run on. */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the screen the activity asked for. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the app as a first run does: the splash, the guide's start button, then MainActivity. */
	public static MainActivity startMain() throws Exception {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		advance(1600);
		GuideActivityNew guide = (GuideActivityNew) next(logo);
		// the user reads the guide while the course lists load
		AppTestBase.waitFor(() -> FileUtils.fileExists(App.allCoursesPath) && FileUtils.fileExists(App.topicsPath));
		((View) guide.pageViews.get(2)).findViewById(R.id.guide_new_start_button).performClick();
		advance(100);
		MainActivity main = (MainActivity) next(guide);
		installer(main);
		return main;
	}

	/** Waits for the update check to end in the package installer, and returns what it opens. */
	public static Intent installer(Activity from) throws Exception {
		Intent[] opened = new Intent[1];
		AppTestBase.waitFor(() -> (opened[0] = shadowOf(from).getNextStartedActivity()) != null);
		return opened[0];
	}

	/** The class of the screen the activity asked for. */
	public static String opened(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** A course of the cached all-courses list. */
	public static Course course(int id) {
		for (Course c : FileUtils.readCourses(App.allCoursesPath).courses) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	/** The course's detail screen, opened as the course tab opens it. */
	public static CourseDetailActivity detail(Activity from, int id) {
		Bundle extras = new Bundle();
		extras.putParcelable("ClickCourse", course(id));
		return Robolectric.buildActivity(CourseDetailActivity.class,
				new Intent(from, CourseDetailActivity.class).putExtras(extras)).setup().get();
	}

	/** The first chapter of the first course set and playing. */
	public static void playFirstChapter() throws Exception {
		App app = App.getInstance();
		app.currentCourse = app.allCourses.courses.get(0);
		app.currentChapter = app.currentCourse.chapters.get(0);
		app.getPlayer().setChapter(app.currentChapter);
		AppTestBase.waitPlaying(app.getPlayer(), app.currentChapter.musics.get(0));
	}

	/**
	 * With the first item's course playing and every cover, at the size given, on disk: the first
	 * item shows the playing mark, and the item reused for the second course does not.
	 */
	public static void assertPlayingMarkFollowsTheCourse(GridView grid, int width, int height, int mark) throws Exception {
		App.getInstance().currentCourse = (Course) grid.getAdapter().getItem(0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			grid.getAdapter().getView(i, null, grid);
			String url = BitmapUtils.resolveDynamicImageUrl(((Course) grid.getAdapter().getItem(i)).imageUrl, width, height);
			AppTestBase.waitFor(() -> !StringUtils.isEmpty(ImageLoader.getCachedPath(url)));
		}
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, item.findViewById(mark).getVisibility());
		grid.getAdapter().getView(1, item, grid);
		assertEquals(View.GONE, item.findViewById(mark).getVisibility());
	}

	/** The screen's class and the texts of its visible views, buttons marked. */
	public static String describe(Activity activity) {
		return "== " + activity.getClass().getSimpleName() + "\n" + describe(activity.getWindow().getDecorView());
	}

	public static String describe(View view) {
		StringBuilder out = new StringBuilder();
		texts(view, out);
		return out.toString();
	}

	static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			boolean button = v instanceof Button;
			out.append(button ? "  [" : "  ").append(((TextView) v).getText()).append(button ? "]\n" : "\n");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
