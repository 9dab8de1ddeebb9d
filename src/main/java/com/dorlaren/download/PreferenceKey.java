package com.dorlaren.download;

/**
 * Keys of the per-screen "show the tip" flags kept by ChannelUtils.
 */
public class PreferenceKey {
	public static final String COURSE = "flag_course";
	public static final String BOUGHT = "flag_bought";
	public static final String PLAYER = "flag_player";
}
