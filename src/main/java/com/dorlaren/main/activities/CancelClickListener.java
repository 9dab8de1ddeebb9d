/*
 * Dialog button listener that cancels its dialog; it serves as the error dialog's cancel button.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
