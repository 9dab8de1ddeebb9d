/*
 * Turns share progress messages into UI changes on ShareThirdActivity. Code 800 shows a progress
 * dialog, 801 and 803 dismiss it and close the screen, and 802 and 804 only dismiss it.
 */
package com.dorlaren.main.wxapi;

import android.os.Handler;
import android.os.Message;

import com.dorlaren.main.R;
import com.dorlaren.main.activities.DialogUtil;

class ShareHandler extends Handler {
	final ShareThirdActivity activity;

	ShareHandler(ShareThirdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code is ignored, and progressDialog always takes the return value of the show
		// or dismiss call.
		switch (msg.what) {
		case 800:
			activity.progressDialog = DialogUtil.showProgress(activity, null,
					activity.getString(R.string.login_in_ing), false, false);
			break;
		case 801:
		case 803:
			activity.progressDialog = DialogUtil.dismissProgress(activity.progressDialog);
			activity.finish();
			break;
		case 802:
		case 804:
			activity.progressDialog = DialogUtil.dismissProgress(activity.progressDialog);
			break;
		}
	}
}
