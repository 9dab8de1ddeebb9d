/*
 * Stand-in for the Umeng feedback SDK (its service cannot be had here): a plain feedback
 * screen with an input, a send button and a back button, which calls the listener the app
 * registers and hands the text to the app's server (stubs/server).
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

/** The feedback service. */
public class b_2 {
	static com.umeng.fb.c.b listener;
	static boolean goBackVisible;

	/** New replies would be announced this way; the stand-in has no replies. */
	public static void a(Context context, a_2 type) {
	}

	public static void b() {
		goBackVisible = true;
	}

	public static void a(com.umeng.fb.c.b feedbackListener) {
		listener = feedbackListener;
	}

	/** Opens the feedback screen. */
	public static void a(Context context) {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}
}
