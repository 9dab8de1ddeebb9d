/*
 * Cancel button of the pay dialog; a click only cancels the dialog and leaves payment state
 * untouched.
 */
package com.dorlaren.pay;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final PaymentManager payment;
	
	CancelClickListener(PaymentManager payment) {
		this.payment = payment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
