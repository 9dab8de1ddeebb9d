package com.dorlaren.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorlaren.alipay.AlipayPayment;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.player.IPlayer;
import com.dorlaren.main.service.DownloadService;
import com.dorlaren.net.json.object.Music;
import com.dorlaren.pay.PaymentManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import mm.purchasesdk.Purchase;

import server.StubServer;

/**
 * Starts the stand-in server.
 */
public abstract class AppTestBase {
	protected StubServer server;
	/** Replies to the test's own requests, by msg.what. */
	protected final Map<Integer, Object> replies = new ConcurrentHashMap<Integer, Object>();
	protected final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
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
			((Map<?, ?>) ReflectionHelpers.getField(server, "users")).clear();
		}
		downloads = null;
		// No lists cached by an earlier test: FileUtils keeps the first test's storage folder for the process.
		ActivityUtils.clearCache(handler);
		reply(111);
		// A new app each test: singletons of the last one go (Robolectric resets only Android's).
		ReflectionHelpers.setStaticField(PaymentManager.class, "instance", null);
		// Billing answers unpaid unless the test says otherwise.
		Purchase.answerPaid(false);
		AlipayPayment.answerPaid(false);
	}

	/** The app's requests and cache writes end with the test, so none answers into the next one. */
	@After
	public void backgroundWorkEnds() throws Exception {
		waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(f -> f.getClassName().startsWith("com.dorlaren.main.api.") || f.getClassName().endsWith("JsonWriter")));
	}

	static ServiceController<DownloadService> downloads;

	/** The system's part: hands the download service, created once, each start the player made. */
	public static void runDownloads() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService()) != null) {
			if ("com.dorlaren.main.service.DownloadService".equals(intent.getAction())) {
				if (downloads == null) {
					downloads = Robolectric.buildService(DownloadService.class).create();
				}
				downloads.withIntent(intent).startCommand(0, 1);
			}
		}
	}

	/** The connection the tests play over: Wi-Fi, or mobile data with TYPE_MOBILE. */
	public static void connect(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Waits, running the downloads the player starts, until the player plays the music. */
	public static void waitPlaying(IPlayer player, Music music)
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
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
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
