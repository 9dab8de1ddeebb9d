/*
 * Exercises the course player screen under Robolectric, with every request going to a local server
 * whose received paths are recorded in server.requests. Before each test, boughtCourse signs in,
 * orders and pays for course 1, fetches the course list and makes its first course the app's
 * current course. Each test then opens PlayerActivity_New, works its buttons or the shared player
 * directly, and waits on the player, on cached files under FileUtils.musicDir, on recorded
 * requests, toasts and ChannelUtils values. Chains of ActivityUtils calls each wait for their
 * reply before the next call, because later calls use values from earlier replies.
 */
package com.dorlaren.main.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Md5Util;
import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.wxapi.WXEntryActivity;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.object.Music;
import com.dorlaren.net.json.object.OrderResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestBase {
	App app;
	IPlayer player;
	/**
	 * The same object is assigned to app.currentCourse, so a test that changes it (clearing its
	 * chapters, changing a track URL) changes what the screen opened afterwards works on.
	 */
	Course course;

	/** A signed-in user who bought course 1, on Wi-Fi; the course set as the screens set it. */
	@Before
	public void boughtCourse() throws Exception {
		app = App.getInstance();
		connect(ConnectivityManager.TYPE_WIFI);
		// Signing in must finish, through its reply, before ordering, so that the order belongs to
		// this user.
		ActivityUtils.loginServer(handler, "player-user", "sina");
		reply(808);
		ActivityUtils.requestOrder(handler, 1);
		// The order id comes from the reply to requestOrder, so the payment report can only be
		// sent after that reply has been taken.
		ActivityUtils.reportPayment(handler, 1, ((OrderResponse) reply(401)).orderId, "T9", "1");
		reply(402);
		ActivityUtils.requestAllCourses(handler, true);
		course = ((Courses) reply(206)).courses.get(0);
		// Stops the setup early if the payment did not mark the first listed course as bought;
		// every test below assumes a bought course.
		assertEquals(1, course.bought);
		app.currentCourse = course;
		// Tests compare against this player instance, taken after the current course is set.
		player = app.getPlayer();
	}

	/**
	 * setup() runs the screen through create, start and resume, so app.currentCourse must be set
	 * before this call.
	 */
	PlayerActivity_New open() {
		return Robolectric.buildActivity(PlayerActivity_New.class).setup().get();
	}

	@Test
	public void playsTheChapterDownloadingFirst() throws Exception {
		Music first = course.chapters.get(0).musics.get(0);
		// The cache file name is the MD5 hex of the track URL plus ".iem", so any change of URL
		// also changes the file that is checked.
		String path = FileUtils.musicDir + Md5Util.md5Hex(first.url) + ".iem";
		// Removing the cached file makes the player fetch the track before it can play it.
		new File(path).delete();
		PlayerActivity_New screen = open();
		// This is checked right after open(), so the download must already have begun during the
		// screen's start-up.
		assertTrue(player.isDownloading());
		waitPlaying(player, first);
		waitFor(() -> first.fileSize == new File(path).length()); // the finished file may still be copied
		waitFor(() -> first.name.equals(((TextView) screen.findViewById(R.id.music_title_text)).getText().toString()));
		// The play report must carry the user's uuid, the first chapter's id and the track's
		// musicId, in that order.
		assertTrue(server.requests.contains("play?user=" + app.user.uuid + "&chapter=" + course.chapters.get(0).id
				+ "&music=" + first.musicId));

		// the cache cleared, the same track is fetched again
		ActivityUtils.clearCache(handler);
		reply(111);
		player.playAt(0);
		waitPlaying(player, first);
		waitFor(() -> first.fileSize == new File(path).length());
	}

	@Test
	public void aTrackServedWithoutItsLengthPlays() throws Exception {
		Music first = course.chapters.get(0).musics.get(0);
		byte[] wav;
		// The bytes come from the usual track URL first, so the second server can serve exactly
		// the same body.
		try (InputStream in = new URL(first.url).openStream()) {
			wav = in.readAllBytes();
		}
		// Port 0 lets the system pick a free port, which is read back when building the track URL.
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", ex -> {
			// A response length of 0 makes HttpServer use chunked encoding, so no Content-Length
			// header reaches the player.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(wav);
			ex.close();
		});
		chunked.start();
		try {
			// The new URL also gives a new cache file name, which is the one checked below.
			first.url = "http://127.0.0.1:" + chunked.getAddress().getPort() + "/first.wav";
			open();
			waitPlaying(player, first);
			// The whole body must be saved even though its length was never announced.
			assertEquals(wav.length, new File(FileUtils.musicDir + Md5Util.md5Hex(first.url) + ".iem").length());
		} finally {
			// Stopped in finally so the server's thread ends even when a wait or assertion fails.
			chunked.stop(0);
		}
	}

	@Test
	public void aTrackPickedWhileAnotherDownloadsPlaysOn() throws Exception {
		open();
		// Skipping right after the screen opens picks a track while the first one is still being
		// fetched.
		player.next();
		waitPlaying(player, course.chapters.get(0).musics.get(1));
		// The given network toast must not have been shown at any point.
		assertFalse(ShadowToast.showedToast("网络出现问题，暂停播放"));
	}

	@Test
	public void aCourseWithoutChaptersClosesThePlayer() throws Exception {
		course.chapters.clear();
		// Only create() is run; the screen already finishes during creation when the course has no
		// chapters.
		assertTrue(Robolectric.buildActivity(PlayerActivity_New.class).create().get().isFinishing());
		// Lets queued main-looper work run so the toast exists before it is read.
		Screens.advance(10);
		assertEquals("课程数据异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void controlsSwitchTracksAndPlayOnAfterAResume() throws Exception {
		PlayerActivity_New screen = open();
		Music first = course.chapters.get(0).musics.get(0), second = course.chapters.get(0).musics.get(1);
		waitPlaying(player, first);
		screen.findViewById(R.id.player_btn_pause).performClick();
		assertFalse(player.isPlaying());
		screen.findViewById(R.id.player_btn_play).performClick();
		assertTrue(player.isPlaying());
		// resumed, the track plays to its end and the next one follows
		waitPlaying(player, second);
		// The artist label follows the playing track.
		waitFor(() -> second.artist.equals(((TextView) screen.findViewById(R.id.music_artist_text)).getText().toString()));
		screen.findViewById(R.id.player_btn_last).performClick();
		waitPlaying(player, first);
		screen.findViewById(R.id.player_btn_next).performClick();
		waitPlaying(player, second);
	}

	@Test
	public void sleepTimerPauses() throws Exception {
		PlayerActivity_New screen = open();
		waitPlaying(player, course.chapters.get(0).musics.get(0));
		// The button's id carries the 11 that is stored as timing_pause, and the chosen button is
		// disabled.
		screen.findViewById(R.id.btn_timing_11).performClick();
		assertEquals(11, ChannelUtils.getInt("timing_pause"));
		assertNotNull(app.pauseTimer);
		assertFalse(screen.findViewById(R.id.btn_timing_11).isEnabled());
		// The task is run directly rather than waiting for the timer; it must pause the player and
		// reset timing_pause to 0.
		new PlayerTimingPauseTask(screen).run();
		assertFalse(player.isPlaying());
		assertEquals(0, ChannelUtils.getInt("timing_pause"));
	}

	@Test
	public void volumeBarSetsTheStreamVolume() throws Exception {
		PlayerActivity_New screen = open();
		SeekBar bar = (SeekBar) screen.findViewById(R.id.player_seekbar_volume);
		// Calls the listener with fromUser true, as a drag by the user would.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The bar keeps the value set, in step with the stream volume.
		assertEquals(3, bar.getProgress());
	}

	@Test
	public void pickedChapterPlays() throws Exception {
		// The controller is kept so the screen can be paused and resumed after the chapter is
		// picked.
		ActivityController<PlayerActivity_New> controller =
				Robolectric.buildActivity(PlayerActivity_New.class).setup();
		PlayerActivity_New screen = controller.get();
		waitPlaying(player, course.chapters.get(0).musics.get(0));
		screen.findViewById(R.id.player_btn_chapters).performClick();
		// Starts the chapters screen the player asked for.
		ChaptersActivity chapters = (ChaptersActivity) Screens.next(screen);
		chapters.findViewById(R.id.chapter3).performClick();
		assertTrue(chapters.isFinishing());
		// The view chapter3 stores index 2, counted from 0, which is why chapters.get(2) is
		// expected to play.
		assertEquals(2, ChannelUtils.getInt("last_chapter_by_course_" + course.id));
		// Pausing and resuming the player screen is what makes it take up the stored chapter.
		controller.pause().resume();
		waitPlaying(player, course.chapters.get(2).musics.get(0));
	}

	@Test
	public void shareOpensWeChatShare() throws Exception {
		PlayerActivity_New screen = open();
		screen.findViewById(R.id.share).performClick();
		assertEquals(WXEntryActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aChapterPlayedThroughIsCountedAndTold() throws Exception {
		open();
		Music first = course.chapters.get(0).musics.get(0);
		waitPlaying(player, first);
		// With this course data, skipping past the second track ends the chapter.
		player.next();
		waitPlaying(player, course.chapters.get(0).musics.get(1));
		player.next();
		// A short advance lets the end of the chapter be handled on the main looper.
		Screens.advance(10);
		assertEquals(0, player.getCurrentIndex());
		assertFalse(player.isPlaying());
		// The chapter's play count under chapter_count_<id> goes from nothing to 1.
		assertEquals(1, ChannelUtils.getInt("chapter_count_" + course.chapters.get(0).id));
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		// The notice is added straight to the WindowManager rather than shown as a dialog, so it
		// is found among the window's views by its close button.
		assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()
				.stream().anyMatch(v -> v.findViewById(R.id.closeBtn) != null));
	}

	@Test
	public void onMobileDataTheDownloadAsksFirst() throws Exception {
		// Mobile data is set before the screen opens, so the first download already meets it.
		connect(ConnectivityManager.TYPE_MOBILE);
		Music first = course.chapters.get(3).musics.get(0);
		// The last chapter is stored as index 3, so the screen starts on chapter 3, whose first
		// track is the one expected.
		ChannelUtils.putInt("last_chapter_by_course_" + course.id, 3);
		open();
		waitFor(() -> {
			// Each poll runs the queued downloads, since the dialog only comes up once a download
			// is tried.
			runDownloads();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && app.getString(R.string.dialog_msg_download_no_wifi)
					.equals(shadowOf(dialog).getMessage().toString());
		});
		// Nothing is written to the cache while the question is still open.
		assertFalse(new File(FileUtils.musicDir + Md5Util.md5Hex(first.url) + ".iem").exists());
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		player.resume();
		waitPlaying(player, first);
	}
}
