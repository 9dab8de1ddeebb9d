/*
 * Stand-in for the Weibo / QQ sign-in SDK (which cannot be had here): an authorization gives
 * this device a fixed account id per platform, kept until logout. No network, no UI.
 */
package com.dorlaren.main.login;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginHelper {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("signin_standin", Context.MODE_PRIVATE);
	}

	/** Signs this device in on the platform ("sina" or "qqzone"). */
	public static void authorize(Context context, String platform) {
		String device = prefs(context).getString("device", null);
		if (device == null) {
			device = Long.toHexString(System.nanoTime());
			prefs(context).edit().putString("device", device).commit();
		}
		prefs(context).edit().putString("uid", platform + "-" + device).commit();
	}

	/** The account id of the last authorization, null when signed out. */
	public static String getUid(Context context) {
		return prefs(context).getString("uid", null);
	}

	public static void logout(Context context) {
		prefs(context).edit().remove("uid").commit();
	}

	public static AccessToken readAccessToken(Context context) {
		return new AccessToken(getUid(context));
	}

	public static class AccessToken {
		private final String uid;

		AccessToken(String uid) {
			this.uid = uid;
		}

		public boolean isSessionValid() {
			return uid != null;
		}
	}
}
