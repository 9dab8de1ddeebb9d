/*
 * Retry button listener for the network error alert; all it does is turn on App's app-wide retry
 * flag.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

import com.dorlaren.main.App;

class NetworkRetryListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		App.getInstance().setRetryEnabled(true);
	}
}
