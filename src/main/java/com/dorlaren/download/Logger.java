/*
 * Thin wrappers over android.util.Log at four levels, plus an exception printer. Loading the class
 * also turns EventLogger off.
 */
package com.dorlaren.download;

import android.util.Log;

public class Logger {

    static {
        EventLogger.setEnabled(false);
    }

	/**
	 * Writes the trace to standard error through printStackTrace, not to Log.
	 */
	public static void logException(Exception e) {
		e.printStackTrace();
	}

	/**
	 * String.valueOf accepts any object, so a null msg logs as "null".
	 */
	public static void logError(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logInfo(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logDebug(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logWarning(String tag, Object msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
