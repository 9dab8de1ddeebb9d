/*
 * Handles the same message codes as ShareHandler, but for WXEntryActivity's loadingDialog. Code
 * 800 shows it, 801 and 803 dismiss it and finish the activity, 802 and 804 only dismiss it, and
 * other codes are ignored.
 */
package com.dorlaren.main.wxapi;

import android.os.Handler;
import android.os.Message;

import com.dorlaren.main.R;
import com.dorlaren.main.activities.DialogUtil;

class WXEntryHandler extends Handler {
	final WXEntryActivity activity;

	WXEntryHandler(WXEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 800:
			activity.loadingDialog = DialogUtil.showProgress(activity, null,
					activity.getString(R.string.login_in_ing), false, false);
			break;
		case 801:
		case 803:
			activity.loadingDialog = DialogUtil.dismissProgress(activity.loadingDialog);
			activity.finish();
			break;
		case 802:
		case 804:
			activity.loadingDialog = DialogUtil.dismissProgress(activity.loadingDialog);
			break;
		}
	}
}
