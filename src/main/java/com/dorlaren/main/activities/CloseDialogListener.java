/*
 * Dialog button listener that cancels the dialog; it serves as the network error alert's cancel
 * button.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
