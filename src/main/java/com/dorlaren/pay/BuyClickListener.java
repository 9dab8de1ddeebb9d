/*
 * Buy button of the pay dialog. A click logs the event, closes the dialog, shows a progress dialog
 * and requests an order for the current course, passing the shared handler.
 */
package com.dorlaren.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorlaren.download.EventLogger;
import com.dorlaren.main.activities.DialogUtil;
import com.dorlaren.main.api.ActivityUtils;

class BuyClickListener implements DialogInterface.OnClickListener {

	final PaymentManager payment;
	Activity activity;

	public BuyClickListener(PaymentManager payment, Activity activity) {
		this.payment = payment;
		this.activity = activity;
		// This runs when the pay dialog is built, not on click, so later SDK callbacks and handler
		// work see this activity.
		payment.handler = new PayHandler(payment, activity);
		payment.listener = new PurchaseCallback(payment, activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventLogger.logEvent(activity, "clickbuy");
		dialog.cancel();
		payment.progressDialog = DialogUtil.showProgress(activity, "中国移动支付", "正在连接...", false, false);
		ActivityUtils.requestOrder(payment.handler, payment.app.course.id);
	}
}
