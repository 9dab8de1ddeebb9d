/*
 * When its dialog button is clicked, calls ActivityNavigator.openMain with the share entry
 * activity.
 */
package com.dorlaren.main.wxapi;

import android.content.DialogInterface;

import com.dorlaren.download.ActivityNavigator;

class OpenSettingsListener implements DialogInterface.OnClickListener {
	final WXEntryActivity activity;

	OpenSettingsListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openMain(activity);
	}
}
