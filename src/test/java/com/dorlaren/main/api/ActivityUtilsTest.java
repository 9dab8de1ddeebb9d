package com.dorlaren.main.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import com.dorlaren.main.App;
import com.dorlaren.main.AppTestBase;
import com.dorlaren.main.activities.ResponseHandler;
import com.dorlaren.net.json.object.CourseProgress;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.net.json.object.ErrorInfo;
import com.dorlaren.net.json.object.LoginUserInfos;
import com.dorlaren.net.json.object.ModifyBirthdateResponse;
import com.dorlaren.net.json.object.OrderResponse;
import com.dorlaren.net.json.object.ResponseHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest extends AppTestBase {

	@Before
	public void signOut() {
		App.getInstance().user.uuid = 0;
	}


	@Test
	public void catalogueTopicsAndCustom() throws Exception {
		ActivityUtils.requestAllCourses(handler, true);
		Courses all = (Courses) reply(206);
		assertEquals(4, all.courses.size());
		assertEquals(5, all.courses.get(0).chapters.size());
		assertTrue(all.courses.get(0).chapters.get(0).musics.get(0).url.startsWith("http://127.0.0.1:18080/music/"));
		ActivityUtils.requestTopics(handler);
		assertEquals(3, ((Courses) reply(104)).courses.size());
		ActivityUtils.requestCustomCourses(handler, "3,2");
		Courses custom = (Courses) reply(108);
		assertEquals(1, custom.courses.size());
		assertEquals(3, custom.courses.get(0).id);
	}

	@Test
	public void paidOrderMakesTheCourseBought() throws Exception {
		ActivityUtils.loginServer(handler, "buyer", "sina");
		reply(808);
		ActivityUtils.requestBoughtCourses(handler);
		assertEquals(0, ((Courses) reply(105)).courses.size());
		ActivityUtils.requestOrder(handler, 2);
		String orderId = ((OrderResponse) reply(401)).orderId;
		ActivityUtils.reportPayment(handler, 2, orderId, "T1", "1");
		assertEquals(orderId, ((OrderResponse) reply(402)).orderId);
		ActivityUtils.requestBoughtCourses(handler);
		Courses bought = (Courses) reply(105);
		assertEquals(1, bought.courses.size());
		assertEquals(1, bought.courses.get(0).bought);
	}

	@Test
	public void progressFollowsPlays() throws Exception {
		ActivityUtils.loginServer(handler, "progress-user", "sina");
		reply(808);
		ActivityUtils.recordPlay(null, App.getInstance().user.uuid, 11, 1);
		ActivityUtils.recordPlay(null, App.getInstance().user.uuid, 11, 2);
		waitFor(() -> server.requests.stream().filter(r -> r.startsWith("play?")).count() >= 2);
		ActivityUtils.loadCourseProgress(handler, true);
		CourseProgress progress = (CourseProgress) reply(107);
		assertEquals(1, progress.items.size());
		assertEquals(1, progress.items.get(0).courseId);
		assertEquals(20, progress.items.get(0).percent);
		assertEquals(20, progress.percent);
	}

	@Test
	public void loginAndLogout() throws Exception {
		ActivityUtils.loginServer(handler, "uid-1", "qqzone");
		LoginUserInfos infos = (LoginUserInfos) reply(808);
		assertTrue(infos.userInfo.uuid > 0);
		assertEquals(infos.userInfo.uuid, App.getInstance().user.uuid);
		assertTrue(App.getInstance().isLoggedIn());
		ActivityUtils.startLogoutTask(handler);
		reply(807);
		assertFalse(App.getInstance().isLoggedIn());
		assertEquals(0, App.getInstance().user.uuid);
	}

	@Test
	public void birthdateComesBackWithTheCourses() throws Exception {
		AccountApi.modifyBirthdate(handler, "20120305", 2);
		assertEquals(0, ((ModifyBirthdateResponse) reply(101)).code);
		AccountApi.requestCourses(handler);
		assertEquals("20120305", ((Courses) reply(102)).account.birthdate);
	}

	@Test
	public void failuresGoToTheResponseHandler() throws Exception {
		final Map<Integer, Object> errors = new HashMap<Integer, Object>();
		ActivityUtils.removeHandler(new ResponseHandler(true) {
			public void handleMessage(Message msg) {
				errors.put(msg.what, msg.obj);
			}
		});
		ActivityUtils.reportPayment(handler, 1, "O-none", "T", "1");
		waitFor(() -> errors.containsKey(501));
		assertEquals(2, ((ResponseHeader) errors.remove(501)).statusCode);
		assertFalse(replies.containsKey(402));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		long sent = server.requests.stream().filter(r -> r.startsWith("courses/all")).count();
		ActivityUtils.requestAllCourses(handler, true);
		waitFor(() -> errors.containsKey(501));
		ErrorInfo error = (ErrorInfo) errors.get(501);
		assertEquals(206, error.code);
		assertEquals("courses/all?user=0", error.tag);
		assertEquals(sent, server.requests.stream().filter(r -> r.startsWith("courses/all")).count());
	}

	@Test
	public void imagesComeAtTheSizeAsked() throws Exception {
		String url = com.dorlaren.download.BitmapUtils.resolveDynamicImageUrl("/mnt/res.media-one.example/img/course1.png", 40, 30);
		assertTrue(url.startsWith(App.getInstance().getString(com.dorlaren.main.R.string.base_url_fork) + "res/dynamic/"));
		final String[] path = new String[1];
		com.dorlaren.download.ImageLoader.loadImage(url, new com.dorlaren.download.DownloadCallback() {
			public void onDownloaded(String filePath, String u) {
				path[0] = filePath;
			}
		});
		waitFor(() -> path[0] != null);
		android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path[0], size);
		assertEquals(40, size.outWidth);
		assertEquals(30, size.outHeight);
	}
}
