/*
 * Handles network and update results on whatever activity App reports as current. 501 is an error:
 * an ErrorInfo gets the retry dialog, and a header with status -1001 gets a not-logged-in toast.
 * 512 updates the download notification from obj, arg1 and arg2. 511 clears notifications, then
 * installs the APK at the path in obj or toasts a failure.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.download.NotificationHelper;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.main.App;
import com.dorlaren.net.json.object.ErrorInfo;
import com.dorlaren.net.json.object.ResponseHeader;

public class ResponseHandler extends Handler {
	/**
	 * With silent false, a silent ErrorInfo shows no dialog but still gets the unknown-error
	 * toast.
	 */
	boolean silent = false;

	public ResponseHandler(boolean silent) {
		this.silent = silent;
	}

	@Override
	public void handleMessage(Message msg) {
		Activity activity = App.getInstance().getCurrentActivity();
		switch (msg.what) {
		case 501:
			boolean handled = false;
			if (msg.obj instanceof ErrorInfo) {
				handled = DialogUtil.showErrorDialog(activity, this,
						(ErrorInfo) msg.obj);
			} else if (msg.obj instanceof ResponseHeader) {
				if (-1001 == ((ResponseHeader) msg.obj).statusCode) {
					ToastUtils.show(R.string.error_not_login_message);
					handled = true;
				}
			}
			if (!handled && !silent) {
				ToastUtils.show(R.string.unknown_error);
			}
			break;
		case 512: {
			if (msg.obj instanceof String) {
				NotificationHelper.showDownloadNotification(
						String.valueOf(msg.obj), msg.arg1, msg.arg2);
			}
		}
			break;
		case 511: {
			NotificationHelper.cancelAllNotifications();
			if (msg.obj instanceof String) {
				ActivityNavigator.installApk(activity,
						String.valueOf(msg.obj));
			} else {
				ToastUtils.show(R.string.download_failed);
			}
			break;
		}
		}
		super.handleMessage(msg);
	}
}
