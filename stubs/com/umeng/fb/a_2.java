/*
 * Stand-in for the Umeng feedback SDK (its service cannot be had here): a plain feedback
 * screen with an input, a send button and a back button, which calls the listener the app
 * registers and hands the text to the app's server (stubs/server).
 */
package com.umeng.fb;

/** How new replies are announced. */
public enum a_2 {
	AlertDialog
}
