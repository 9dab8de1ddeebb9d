/*
 * Cancels a dialog when the back key reaches it; DialogUtil.showErrorDialog attaches it to the
 * error dialog.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			android.view.KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dialog.cancel();
			break;
		}
		// Always returns false, so the key is never consumed.
		return false;
	}
}
