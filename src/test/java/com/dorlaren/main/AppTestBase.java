package com.dorlaren.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Starts the stand-in server.
 */
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// A new app each test: singletons of the last one go (Robolectric resets only Android's).
		ReflectionHelpers.setStaticField(com.dorlaren.pay.PaymentManager.class, "instance", null);
	}

	/** Runs the main looper until the condition holds (background requests answer through it). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}
}
