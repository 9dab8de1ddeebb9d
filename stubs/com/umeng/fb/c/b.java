/*
 * Stand-in for the Umeng feedback SDK (its service cannot be had here): a plain feedback
 * screen with an input, a send button and a back button, which calls the listener the app
 * registers and hands the text to the app's server (stubs/server).
 */
package com.umeng.fb.c;

import android.app.Activity;

import java.util.Map;

/** The app's feedback listener: a(Activity) on send, a(Activity, Map, Map) when the screen opens. */
public interface b {
	void a(Activity activity);

	void a(Activity activity, Map convMap, Map feedbackMap);
}
