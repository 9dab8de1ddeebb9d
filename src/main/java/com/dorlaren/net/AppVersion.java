package com.dorlaren.net;

/**
 * The installed version name; App sets it from the package at start.
 */
public class AppVersion {
	public static String versionName = "1.0";
}
