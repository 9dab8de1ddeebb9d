/*
 * Static helpers that each build one Intent and start it from the given activity; nothing here
 * finishes or waits on the started screen. App screens are addressed by class, optionally with a
 * Bundle of extras. The browser, wireless settings and package installer are reached through
 * actions instead.
 */
package com.dorlaren.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.io.File;

import com.dorlaren.main.activities.MainActivity;

/**
 * Opens the app's screens and the system screens it needs. The caller decides whether to finish.
 */
public class ActivityNavigator {
	public static void open(Activity activity, Class cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void startActivityForResult(Activity activity, Class cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void startActivityWithExtras(Activity activity, Class cls, Bundle extras) {
		Intent intent = new Intent(activity, cls);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	public static void openBrowser(Activity activity, String url) {
		// The url is parsed as given, and the system picks whichever app handles ACTION_VIEW for
		// it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openNetworkSettings(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	public static void openMain(Activity activity) {
		open(activity, MainActivity.class);
	}

	/** Opens a downloaded package file. */
	public static void installApk(Activity activity, String path) {
		// A file Uri with the package-archive type lets the system installer open the apk at path.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
