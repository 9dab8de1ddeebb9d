/*
 * Error dialog's retry button: it calls ActivityUtils.retryRequest with the base_url_fork string
 * plus the error's tag and the error's code, and passes the dialog's handler along.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.ErrorInfo;

class RetryClickListener implements DialogInterface.OnClickListener {

	private final ErrorInfo errorInfo;
	private final Handler handler;
	private final Context context;

	RetryClickListener(Context context, Handler handler, ErrorInfo errorInfo) {
		this.context = context;
		this.handler = handler;
		this.errorInfo = errorInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityUtils
				.retryRequest(context, handler,
						context.getResources().getString(
								R.string.base_url_fork)
								+ errorInfo.tag, errorInfo.code);
	}
}
