/*
 * Stand-in for the Baidu push SDK (not served under this name): push is started and stopped
 * for this app, and a start binds at once with an id pair made for this device.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
	private static boolean enabled;

	public static void startWork(Context context, int loginType, String apiKey) {
		enabled = true;
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_msg", 0);
		intent.putExtra("content", apiKey);
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		enabled = false;
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_unbind");
		intent.putExtra("error_msg", 0);
		context.sendBroadcast(intent);
	}

	public static boolean isPushEnabled(Context context) {
		return enabled;
	}
}
