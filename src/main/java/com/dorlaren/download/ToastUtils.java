/*
 * Every toast is wrapped in a Runnable and posted to a Handler on the main looper, so show can be
 * called from worker threads; toasts appear in post order.
 */
package com.dorlaren.download;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorlaren.main.App;

/**
 * Shows toasts from any thread by posting to the main looper.
 */
public class ToastUtils {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void show(String message) {
		mainHandler.post(new ToastMessage(message));
	}

	public static void show(int resId) {
		mainHandler.post(new ToastResource(resId));
	}

	public static void showResLong(final int resId) {
		mainHandler.post(new Runnable() {
			public void run() {
				// Uses the application context, so no activity has to be alive to show it.
				Toast.makeText(App.getInstance(), resId, Toast.LENGTH_LONG).show();
			}
		});
	}
}
