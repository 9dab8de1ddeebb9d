package com.dorlaren.net;

import com.dorlaren.net.model.ResultBase;

/**
 * The installed version name; App sets it from the package at start. An instance is the
 * server's newest version: its code and the apk's address.
 */
public class AppVersion extends ResultBase {
	public static String versionName = "1.0";
	public int versionCode;
	public String apkUrl;
}
