/*
 * Does nothing when the pay dialog is cancelled, so no payment step starts.
 */
package com.dorlaren.pay;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {

	final PaymentManager payment;
	
	EmptyCancelListener(PaymentManager payment) {
		this.payment = payment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
