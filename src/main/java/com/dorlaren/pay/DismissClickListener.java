/*
 * Negative button of the download-error alert from PaymentManager; a click only cancels that
 * alert.
 */
package com.dorlaren.pay;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final PaymentManager payment;
	
	DismissClickListener(PaymentManager payment) {
		this.payment = payment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
