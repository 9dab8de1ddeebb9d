/*
 * Wraps the private preferences file named "channel" behind typed getters and setters. It fetches
 * that file from the App instance on every call, so App.onCreate must have run first. Missing keys
 * read as 0, false or null.
 */
package com.dorlaren.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlaren.main.App;

/**
 * The app's persistent key/value store (login status, last chapter and music, sleep timer,
 * tip flags, saved version, settings).
 */
public class ChannelUtils {
	private static SharedPreferences prefs() {
		return App.getInstance().getSharedPreferences("channel", Context.MODE_PRIVATE);
	}

	public static int getInt(String key) {
		return prefs().getInt(key, 0);
	}

	public static void putInt(String key, int value) {
		// commit writes synchronously, so the value is on disk when the call returns, and the
		// calling thread waits for it.
		prefs().edit().putInt(key, value).commit();
	}

	public static boolean getFlag(String key) {
		return prefs().getBoolean(key, false);
	}

	public static void setFlag(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static int getSavedVersion() {
		// Reads 0 until saveVersion has been called once.
		return getInt("version_code");
	}

	public static void saveVersion(int version) {
		putInt("version_code", version);
	}

	public static boolean isShowGuide() {
		return getFlag("show_guide");
	}

	/** "sina" or "qqzone", null before any sign-in. */
	public static String getLoginPlatform() {
		return prefs().getString("login_platform", null);
	}

	public static void setLoginPlatform(String platform) {
		prefs().edit().putString("login_platform", platform).commit();
	}

	public static boolean isAutoDownload() {
		return getFlag("auto_download");
	}

	public static void setAutoDownload(boolean value) {
		setFlag("auto_download", value);
	}
}
