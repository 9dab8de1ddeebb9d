/*
 * Every lifecycle hook funnels into the three-argument logEvent, which writes one info line only
 * while the static flag is on.
 */
package com.dorlaren.download;

import android.app.Activity;
import android.content.Context;

/**
 * The app's analytics hook: screens and events go to the log while enabled.
 */
public class EventLogger {
	private static boolean enabled = true;

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static void onCreate(Activity activity) {
		logEvent(activity, "create");
	}

	public static void onPause(Activity activity) {
		logEvent(activity, "pause");
	}

	public static void onResume(Activity activity) {
		logEvent(activity, "resume");
	}

	public static void logEvent(Context context, String event) {
		logEvent(context, event, null);
	}

	public static void logEvent(Context context, String event, String value) {
		if (enabled) {
			// The line is the context's simple class name, the event and the optional value: a
			// value "x" for "clesson" gives "... clesson x", and null adds nothing.
			Logger.logInfo("EventLogger", context.getClass().getSimpleName() + " " + event
					+ (value == null ? "" : " " + value));
		}
	}
}
