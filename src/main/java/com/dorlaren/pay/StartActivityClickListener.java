package com.dorlaren.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorlaren.download.ActivityNavigator;

/**
 * Positive button of the -1001 alert. It opens the network settings from the stored activity.
 */
class StartActivityClickListener implements DialogInterface.OnClickListener {

	final PaymentManager payment;
	private final Activity activity;
	
	StartActivityClickListener(PaymentManager payment, Activity activity) {
		this.payment = payment;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openNetworkSettings(activity);
	}
}
