/*
 * Retry button listener for the network timeout notice; like NetworkRetryListener, it only turns
 * on App's retry flag.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

import com.dorlaren.main.App;

class NetworkRetryOkListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		App.getInstance().setRetryEnabled(true);
	}
}
