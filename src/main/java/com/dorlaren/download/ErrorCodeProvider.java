/*
 * Reads the active network from the system ConnectivityManager on every call. getErrorCode reduces
 * it to the two codes, and isWifi narrows it to a connected Wi-Fi link.
 */
package com.dorlaren.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorlaren.main.App;

/**
 * Network state: -1001 no connection, -1002 a usable connection.
 */
public class ErrorCodeProvider {
	/** A WAP gateway that requests go through (UrlConnector), when set. */
	public static boolean proxyEnabled = false;
	public static String proxyHost;

	private static NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service yields null, which both callers treat as not connected.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static int getErrorCode() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected() ? -1002 : -1001;
	}

	public static boolean isWifi() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
