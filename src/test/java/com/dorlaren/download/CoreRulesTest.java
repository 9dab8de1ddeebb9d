/*
 * Robolectric tests of core rules. A course list and a progress record written to a file by the
 * JSON writers read back with the same values. ResponseParser rejects a reply without a header,
 * returns the header on a non-zero status, and returns the parsed result on status 0 while setting
 * App's login state and broadcasting the change. ErrorCodeProvider maps the active network to
 * error codes and a Wi-Fi flag, and the bitmap helpers decode at a requested size.
 */
package com.dorlaren.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.net.exception.ResponseException;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.CourseProgressItem;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.object.Music;
import com.dorlaren.net.json.object.ResponseHeader;
import com.dorlaren.net.json.parser.CoursesParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
	@Test
	public void savedCoursesAndProgressReadBackEqual() throws Exception {
		Courses courses = new Courses();
		Course course = new Course();
		course.id = 7;
		course.name = "课程";
		course.bought = 1;
		course.imageUrl = "/mnt/res.media-one.example/c.png";
		Chapter chapter = new Chapter();
		chapter.id = 71;
		chapter.name = "第一节";
		Music music = new Music();
		music.musicId = 9;
		music.url = "http://127.0.0.1/m.wav";
		music.duration = 3;
		music.fileSize = 100;
		music.name = "曲";
		music.artist = "乐团";
		chapter.musics.add(music);
		course.chapters.add(chapter);
		courses.courses.add(course);
		// run is called directly rather than on a thread, and the read follows at once; the
		// progress write below reuses this same path.
		String path = FileUtils.cacheDir + "t.json";
		new CoursesJsonWriter(courses, path).run();
		Courses back = FileUtils.readCourses(path);
		Course c = back.courses.get(0);
		assertEquals(7, c.id);
		assertEquals("课程", c.name);
		assertEquals(1, c.bought);
		assertEquals(course.imageUrl, c.imageUrl);
		// description was never set, so this checks that an absent value comes back null rather
		// than as text.
		assertNull(c.description);
		Music m = c.chapters.get(0).musics.get(0);
		assertEquals(71, c.chapters.get(0).id);
		assertEquals(9, m.musicId);
		assertEquals(music.url, m.url);
		assertEquals(3, m.duration);
		assertEquals(100, m.fileSize);
		assertEquals("乐团", m.artist);

		CourseProgress progress = new CourseProgress();
		progress.percent = 40;
		CourseProgressItem item = new CourseProgressItem();
		item.courseId = 7;
		item.title = "课程";
		item.type = 1;
		item.percent = 80;
		progress.items.add(item);
		new ProgressJsonWriter(progress, path).run();
		CourseProgress p = FileUtils.readInfo(path);
		assertEquals(40, p.percent);
		assertEquals(7, p.items.get(0).courseId);
		assertEquals("课程", p.items.get(0).title);
		assertEquals(1, p.items.get(0).type);
		assertEquals(80, p.items.get(0).percent);
	}

	@Test
	public void responseParserBranches() throws Exception {
		try {
			// A reply without response_header must throw ResponseException, even though it holds a
			// valid courses array.
			ResponseParser.parse(new CoursesParser(), "{\"courses\":[]}");
			fail();
		} catch (ResponseException expected) {
		}
		// A non-zero status returns the header itself instead of the parsed result, so callers
		// must check the type; login stays false here although login_status is 1.
		ResponseHeader header = (ResponseHeader) ResponseParser.parse(new CoursesParser(),
				"{\"response_header\":{\"status_code\":2,\"message\":\"x\"},\"login_status\":1}");
		assertEquals(2, header.statusCode);
		assertFalse(App.getInstance().isLoggedIn());

		// Status 0 yields the parser's own result, with courseId mapped to id, and login_status 1
		// now marks the app logged in and sends the loginoutstatus broadcast, checked here as the
		// last one sent.
		Courses courses = (Courses) ResponseParser.parse(new CoursesParser(),
				"{\"response_header\":{\"status_code\":0},\"login_status\":1,\"courses\":[{\"courseId\":3}]}");
		assertEquals(3, courses.courses.get(0).id);
		assertTrue(App.getInstance().isLoggedIn());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.dorlaren.main.loginoutstatus", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void errorCodesFollowTheConnection() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives -1001, a connected mobile network gives -1002, and only a
		// connected Wi-Fi network makes isWifi true.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1001, ErrorCodeProvider.getErrorCode());
		assertFalse(ErrorCodeProvider.isWifi());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(-1002, ErrorCodeProvider.getErrorCode());
		assertFalse(ErrorCodeProvider.isWifi());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(ErrorCodeProvider.isWifi());
	}

	/** Real pixels: a resource picture and an asset picture both decode at the size asked. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void picturesDecodeAtTheAskedSize() throws Exception {
		// A new empty HashMap goes to each call, so the two helpers share no map state.
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Bitmap icon = ViewBitmapUtils.getCachedBitmap(new HashMap<>(), res, R.drawable.app_icon, 30, 20);
		assertEquals(30, icon.getWidth());
		assertEquals(20, icon.getHeight());
		Bitmap logo = ViewBitmapUtils.loadAssetBitmap(new HashMap<>(), res, "img_logo.png", 40, 30);
		assertEquals(40, logo.getWidth());
		assertEquals(30, logo.getHeight());
	}
}
