/*
 * Stand-in for the QQ (Qzone) SDK session: one per app, bound to the activity that uses it;
 * its session is the stand-in sign-in of LoginHelper.
 */
package com.dorlaren.main.service;

import android.app.Activity;
import android.content.Intent;

import com.dorlaren.main.login.LoginHelper;

public class ServiceManager {
	private static ServiceManager instance;
	private Activity activity;

	public static ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public boolean isSessionValid() {
		return activity != null && LoginHelper.getUid(activity) != null;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void release() {
		activity = null;
	}
}
