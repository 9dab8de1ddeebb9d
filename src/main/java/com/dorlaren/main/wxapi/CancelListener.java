/*
 * Dialog button listener whose click does nothing; it keeps the entry activity but never uses it.
 */
package com.dorlaren.main.wxapi;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final WXEntryActivity activity;

	CancelListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
