/*
 * Stand-in for the Baidu push SDK (not served under this name): push is started and stopped
 * for this app, and a start binds at once with an id pair made for this install and kept.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

/** Turns the push service's broadcasts into the callbacks below. */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.baidu.android.pushservice.action.RECEIVE".equals(action)) {
			int error = intent.getIntExtra("error_msg", 0);
			String request = "r" + Long.toHexString(System.nanoTime());
			if ("method_bind".equals(intent.getStringExtra("method"))) {
				String device = device(context);
				onBind(context, error, intent.getStringExtra("content"), "u" + device, "c" + device, request);
			} else if ("method_unbind".equals(intent.getStringExtra("method"))) {
				onUnbind(context, error, request);
			}
		} else if ("com.baidu.android.pushservice.action.MESSAGE".equals(action)) {
			onMessage(context, intent.getStringExtra("message_string"),
					intent.getStringExtra("extra_extra_custom_content"));
		} else if ("com.baidu.android.pushservice.action.notification.CLICK".equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("notification_title"),
					intent.getStringExtra("notification_content"),
					intent.getStringExtra("extra_extra_custom_content"));
		}
	}

	/** This install's id, made at its first bind and kept. */
	private static String device(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
		String device = prefs.getString("device", null);
		if (device == null) {
			device = Long.toHexString(System.nanoTime());
			prefs.edit().putString("device", device).commit();
		}
		return device;
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onMessage(Context context, String message, String customContent);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContent);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);
}
