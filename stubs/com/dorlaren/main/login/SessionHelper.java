/*
 * Stand-in for the Weibo SSO session helper: the stand-in sign-in finishes at once, so an
 * activity result has nothing left to complete.
 */
package com.dorlaren.main.login;

import android.content.Intent;

public class SessionHelper {
	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void clear() {
	}
}
