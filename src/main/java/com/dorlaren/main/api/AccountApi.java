/*
 * Each call starts its own thread and runs ActivityUtils.send directly, not silently. A failure
 * therefore also reaches the handler as an ErrorInfo under the same code.
 */
package com.dorlaren.main.api;

import android.os.Handler;

import com.dorlaren.main.App;

/**
 * The account's requests: the birthdate (101) and the course list with the account (102).
 */
public class AccountApi {
	public static void modifyBirthdate(final Handler h, final String birthdate, final int type) {
		new Thread(new Runnable() {
			public void run() {
				ActivityUtils.send(h, "birthdate?user=" + App.getInstance().user.uuid + "&date=" + birthdate
						+ "&type=" + type, 101, false);
			}
		}).start();
	}

	public static void requestCourses(final Handler h) {
		new Thread(new Runnable() {
			public void run() {
				// Code 102 is parsed as a course list, like the other course requests.
				ActivityUtils.send(h, "courses/all?user=" + App.getInstance().user.uuid, 102, false);
			}
		}).start();
	}
}
