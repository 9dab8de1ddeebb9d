/*
 * Drives the course screens under Robolectric against the stub server that AppTestBase starts,
 * each test beginning from the MainActivity that the @Before method obtains through
 * Screens.startMain. Tests reach a tab's activity through the tag of its view in main.tabViews,
 * read adapters and views directly, and learn which screen a click opened by popping intents from
 * the shadow activity's started-activity queue. App work that finishes later, such as payment
 * setup, list refreshes and server requests, is polled with waitFor. Before a test deletes a
 * cached list file it calls backgroundWorkEnds, so that no write still under way brings the file
 * back. Purchases are arranged either with ActivityUtils requests, whose answers arrive through
 * the base class's handler and reply, or by making the billing SDK answer paid.
 */
package com.dorlaren.main.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.PreferenceKey;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.OrderResponse;
import com.dorlaren.pay.PaymentManager;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest extends AppTestBase {
	/**
	 * Set again before every test by started, so no test sees another's screen.
	 */
	MainActivity main;

	/** The app started once: the lists are loaded and cached, MainActivity shows. */
	@Before
	public void started() throws Exception {
		main = Screens.startMain();
	}

	/**
	 * Each tab view carries its hosted activity as its tag; these tests cast index 0 to
	 * CourseActivity_New, 1 to CustomActivity and 2 to ProgressActivity.
	 */
	Activity tab(int index) {
		return (Activity) ((View) main.tabViews.get(index)).getTag();
	}

	/**
	 * Pops one intent from the activity's started queue, so a second call sees the next start; it
	 * yields null when nothing was started, which the detail test relies on.
	 */
	Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * The grid holds four courses, and tapping the first cover opens CourseDetailActivity with
	 * course 1 as "ClickCourse"; btn_type2 then swaps the grid for the three-row topic list.
	 */
	@Test
	public void courseTabShowsTheCoursesAndTopics() throws Exception {
		CourseActivity_New courses = (CourseActivity_New) tab(0);
		GridView grid = (GridView) courses.findViewById(R.id.activity_course_allcourse_girdview);
		assertEquals(4, grid.getAdapter().getCount());
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals("宝宝音乐启蒙", text(item, R.id.txt_name));
		assertEquals("共5节", text(item, R.id.txt_num));
		item.findViewById(R.id.img_cover).performClick();
		Intent detail = next(courses);
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, ((Course) detail.getExtras().getParcelable("ClickCourse")).id);
		Screens.assertPlayingMarkFollowsTheCourse(grid, courses.thumbWidth, courses.thumbHeightSmall, R.id.img_anim);

		courses.findViewById(R.id.btn_type2).performClick();
		ListView list = (ListView) courses.findViewById(R.id.layout_course_listview);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_tag).getVisibility());
		// startServer nulls the PaymentManager instance for every test, so the play click waits
		// until the new manager reports initialized before the dialog is expected.
		waitFor(() -> PaymentManager.getInstance().isInitialized());
		row.findViewById(R.id.btn_play).performClick();
		assertEquals(2, App.getInstance().course.id);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Buys course 2 through the handler: reply(401) waits for the order answer, whose orderId goes
	 * into the payment report, and reply(402) waits for that report's answer; after LogoActivity
	 * is built, the grid's second item must turn bought == 1.
	 */
	@Test
	public void aFreshAllCoursesListReachesTheGrid() throws Exception {
		GridView grid = (GridView) tab(0).findViewById(R.id.activity_course_allcourse_girdview);
		assertEquals(0, ((Course) grid.getAdapter().getItem(1)).bought);
		ActivityUtils.requestOrder(handler, 2);
		ActivityUtils.reportPayment(handler, 2, ((OrderResponse) reply(401)).orderId, "T", "1");
		reply(402);
		Robolectric.buildActivity(LogoActivity.class).setup();
		waitFor(() -> ((Course) grid.getAdapter().getItem(1)).bought == 1);

		// with no list saved, the one a sign-in change asks for fills the grid
		backgroundWorkEnds();
		// backgroundWorkEnds ran just before, so no cache write can recreate this file after it is
		// deleted and spoil the "no list saved" case.
		new File(App.allCoursesPath).delete();
		CourseActivity_New fresh = Robolectric.buildActivity(CourseActivity_New.class).setup().get();
		GridView freshGrid = (GridView) fresh.findViewById(R.id.activity_course_allcourse_girdview);
		// The fresh grid starts without a saved list; only after the login-status broadcast is it
		// expected to fill with the four courses.
		main.sendBroadcast(new Intent("com.dorlaren.main.loginoutstatus"));
		waitFor(() -> freshGrid.getAdapter() != null && freshGrid.getAdapter().getCount() == 4);
	}

	/**
	 * The first tap on the tip shows the switch image; the second hides the tip and the main menu
	 * button and clears the COURSE flag.
	 */
	@Test
	public void courseTipShowsUntilClosed() throws Exception {
		CourseActivity_New courses = (CourseActivity_New) tab(0);
		View tip = courses.findViewById(R.id.layout_course_guide);
		assertEquals(View.VISIBLE, tip.getVisibility());
		tip.performClick();
		assertEquals(View.VISIBLE, courses.findViewById(R.id.layout_course_guide_switch_imageview).getVisibility());
		tip.performClick();
		assertEquals(View.GONE, tip.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ivMenuButton).getVisibility());
		assertFalse(ChannelUtils.getFlag(PreferenceKey.COURSE));
	}

	/**
	 * Submitting with both spinners set but no focus box ticked only shows a toast; after the UI
	 * box is ticked, the same click yields two recommended courses.
	 */
	@Test
	public void customTabRecommendsFromTheChosenValues() throws Exception {
		CustomActivity custom = (CustomActivity) tab(1);
		((Spinner) custom.findViewById(R.id.custom_course_spinner)).setSelection(2);
		((Spinner) custom.findViewById(R.id.custom_knowledge_spinner)).setSelection(1);
		custom.findViewById(R.id.custom_submit_course_button).performClick();
		assertEquals("请至少选择一项关注点", ShadowToast.getTextOfLatestToast());
		((CheckBox) custom.findViewById(R.id.custom_ui_checkbox)).setChecked(true);
		custom.findViewById(R.id.custom_submit_course_button).performClick();
		GridView grid = (GridView) custom.findViewById(R.id.custom_recommend_grid_view);
		// Polling for the saved customCoursesPath file too ensures the file exists before the
		// second CustomActivity is built below.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2
				&& FileUtils.fileExists(App.customCoursesPath));
		Screens.assertPlayingMarkFollowsTheCourse(grid, custom.thumbWidth, custom.thumbHeight, R.id.guide_course_loading_icon);
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals("经典音乐欣赏", text(item, R.id.guide_course_name));
		assertEquals("童谣律动", ((Course) grid.getAdapter().getItem(1)).name);
		item.findViewById(R.id.guide_course_image).performClick();
		assertEquals(3, ((Course) next(custom).getExtras().getParcelable("ClickCourse")).id);

		// A second CustomActivity built from scratch must show the same two recommendations.
		CustomActivity again = Robolectric.buildActivity(CustomActivity.class).setup().get();
		GridView saved = (GridView) again.findViewById(R.id.custom_recommend_grid_view);
		waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getCount() == 2);
	}

	/**
	 * recordPlay gets a null handler, so nothing replies; the server's request log confirms that
	 * the play of chapter 21 for user 0 arrived before the progress tab is opened.
	 */
	@Test
	public void progressTabShowsThePlayedCourses() throws Exception {
		Course topic = Screens.course(2);
		ActivityUtils.recordPlay(null, 0, topic.chapters.get(0).id, topic.chapters.get(0).musics.get(0).musicId);
		waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("play?user=0&chapter=21")));
		main.findViewById(R.id.btn_menu_progress).performClick();
		ProgressActivity progress = (ProgressActivity) tab(2);
		LinearLayout rows = (LinearLayout) progress.findViewById(R.id.container_grid);
		// The progress rows fill later, so the test waits for exactly one row: course 2 at 10%.
		waitFor(() -> rows.getChildCount() == 1);
		assertTrue(text(rows.getChildAt(0), R.id.text).startsWith("节奏律动课"));
		assertEquals("10%", text(rows.getChildAt(0), R.id.percent));
		rows.getChildAt(0).performClick();
		assertEquals(PlayerActivity_New.class.getName(), next(progress).getComponent().getClassName());
		assertEquals(2, App.getInstance().currentCourse.id);
	}

	/**
	 * Chapter 2 of course 1 starts nothing, while chapter 1 opens PlayerActivity_New, finishes the
	 * detail screen and sets App.currentCourse; a second detail screen checks that back finishes
	 * it.
	 */
	@Test
	public void detailShowsTheCourseAndOpensTheFreeChapter() throws Exception {
		CourseDetailActivity detail = Screens.detail(main, 1);
		assertEquals("宝宝音乐启蒙", text(detail.getWindow().getDecorView(), R.id.title));
		assertEquals("模仿", text(detail.findViewById(R.id.chapter2), R.id.chapter));
		detail.findViewById(R.id.chapter2).performClick();
		assertNull(next(detail));
		detail.findViewById(R.id.chapter1).performClick();
		assertEquals(PlayerActivity_New.class.getName(), next(detail).getComponent().getClassName());
		assertTrue(detail.isFinishing());
		assertEquals(1, App.getInstance().currentCourse.id);

		CourseDetailActivity other = Screens.detail(main, 1);
		other.findViewById(R.id.back_other).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void buyListsTheCoursesWithPrices() throws Exception {
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
		String shown = Screens.describe(buy);
		assertTrue(shown.contains("节奏律动课"));
		assertTrue(shown.contains("￥25"));
	}

	/**
	 * Counting the bought-course requests made so far lets the wait below see the new request from
	 * the empty BoughtActivity.
	 */
	@Test
	public void boughtShowsTheBoughtCoursesOrGoesHome() throws Exception {
		long asked = server.requests.stream().filter(r -> r.startsWith("courses/bought")).count();
		BoughtActivity empty = Robolectric.buildActivity(BoughtActivity.class).setup().get();
		// the server's empty reply leaves the way home
		waitFor(() -> server.requests.stream().filter(r -> r.startsWith("courses/bought")).count() > asked);
		// The empty layout and home button are checked only once the app's api threads have ended.
		backgroundWorkEnds();
		Screens.advance(0);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_empty).getVisibility());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.btn_go_home).getVisibility());
		// Selecting tab 2 first means the pager's return to item 0 can only come from the home
		// button.
		main.selectTab(2);
		empty.findViewById(R.id.btn_go_home).performClick();
		assertTrue(empty.isFinishing());
		assertEquals(0, ((ViewPager) main.findViewById(R.id.pg_pager)).getCurrentItem());

		waitFor(() -> PaymentManager.getInstance().isInitialized());
		// startServer resets billing to unpaid, so this is the only purchase that succeeds; the
		// positive button confirms buying course 2, and the saved bought list must then hold one
		// course.
		Purchase.answerPaid(true);
		Screens.detail(main, 2).findViewById(R.id.buy).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> FileUtils.readCourses(App.boughtCoursesPath) != null
				&& FileUtils.readCourses(App.boughtCoursesPath).courses.size() == 1);

		// nothing saved on this device: the server's reply fills the grid
		backgroundWorkEnds();
		// Deleted only after background work has ended, so the new BoughtActivity has no saved
		// list and has to show the server's reply.
		new File(App.boughtCoursesPath).delete();
		BoughtActivity bought = Robolectric.buildActivity(BoughtActivity.class).setup().get();
		GridView grid = (GridView) bought.findViewById(R.id.gv_my_bought_course);
		waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals("节奏律动课", text(item, R.id.tv_item_name));
		item.findViewById(R.id.iv_item_cover).performClick();
		assertEquals(2, ((Course) next(bought).getExtras().getParcelable("ClickCourse")).id);
	}
}
