package com.dorlaren.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Starts the stand-in server.
 */
public abstract class AppTestBase {
	protected StubServer server;
	/** Replies to the test's own requests, by msg.what. */
	protected final java.util.Map<Integer, Object> replies = new java.util.concurrent.ConcurrentHashMap<Integer, Object>();
	protected final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			replies.put(msg.what, msg.obj == null ? "" : msg.obj);
		}
	};

	protected Object reply(int what) throws Exception {
		waitFor(() -> replies.containsKey(what));
		return replies.remove(what);
	}

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// The server runs for the whole process: no user's purchases or plays from an earlier test.
		synchronized (server) {
			((java.util.Map<?, ?>) ReflectionHelpers.getField(server, "users")).clear();
		}
		downloads = null;
		// No lists cached by an earlier test: FileUtils keeps the first test's storage folder for the process.
		com.dorlaren.main.api.ActivityUtils.clearCache(handler);
		reply(111);
		// A new app each test: singletons of the last one go (Robolectric resets only Android's).
		ReflectionHelpers.setStaticField(com.dorlaren.pay.PaymentManager.class, "instance", null);
	}

	/** The app's requests and cache writes end with the test, so none answers into the next one. */
	@After
	public void backgroundWorkEnds() throws Exception {
		waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
				.noneMatch(f -> f.getClassName().startsWith("com.dorlaren.main.api.") || f.getClassName().endsWith("JsonWriter")));
	}

	static org.robolectric.android.controller.ServiceController<com.dorlaren.main.service.DownloadService> downloads;

	/** The system's part: hands the download service, created once, each start the player made. */
	public static void runDownloads() {
		android.content.Intent intent;
		while ((intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getNextStartedService()) != null) {
			if ("com.dorlaren.main.service.DownloadService".equals(intent.getAction())) {
				if (downloads == null) {
					downloads = org.robolectric.Robolectric.buildService(com.dorlaren.main.service.DownloadService.class).create();
				}
				downloads.withIntent(intent).startCommand(0, 1);
			}
		}
	}

	/** The connection the tests play over: Wi-Fi, or mobile data with TYPE_MOBILE. */
	public static void connect(int type) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
	}

	/** Waits, running the downloads the player starts, until the player plays the music. */
	public static void waitPlaying(com.dorlaren.main.player.IPlayer player, com.dorlaren.net.json.object.Music music)
			throws Exception {
		waitFor(() -> {
			runDownloads();
			return player.isPlaying() && !player.isDownloading() && player.getCurrentMusic().musicId == music.musicId;
		});
	}

	/**
	 * Runs the main looper, its clock going on with the time waited, until the condition holds; a
	 * condition that throws (a file half written) is asked again.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		Exception last = null;
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception e) {
				last = e;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out", last);
	}

}
