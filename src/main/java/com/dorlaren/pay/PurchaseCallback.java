/*
 * Turns purchase SDK callbacks into messages for the shared PayHandler, which handles them in
 * order on its looper. Init, billing and query results are forwarded; the other hooks do nothing.
 */
package com.dorlaren.pay;

import android.app.Activity;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

class PurchaseCallback implements OnPurchaseListener {

	final PaymentManager payment;
	Activity activity;
	
	public PurchaseCallback(PaymentManager payment) {
		this.payment = payment;
	}

	public PurchaseCallback(PaymentManager payment, Activity activity) {
		this.payment = payment;
		this.activity = activity;
	}

	//초기화
	@Override
	public void onInitFinish(int code) {
		// The handler is read at call time, so a replacement installed by BuyClickListener takes
		// effect.
		PayHandler h = payment.handler;
		Message msg = h.obtainMessage(h.MSG_INIT_DONE);
		// Only code 100 sets TRUE; any other code sends a null obj.
		if (100 == code) {
			msg.obj = Boolean.TRUE;
		}
		msg.sendToTarget();
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	public void onBillingFinish(int code, HashMap arg1) {
		Object reply = arg1;
		PayHandler h = payment.handler;
		Message msg = h.obtainMessage(h.MSG_PAY_RESULT);
		// 102 and 104 forward the trade map for reporting. 401 marks the user subscribed and sends
		// null. Any other code sends an error text that is shown as a toast.
		switch (code) {
		case 102:
		case 104:
			break;
		case 401:
			payment.subscribed = true;
			reply = null;
			break;
		default:
			reply = "购买课程失败";
		}
		msg.obj = reply;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg01) {
		PayHandler h = payment.handler;
		Message msg = h.obtainMessage(h.MSG_QUERY_DONE);
		msg.sendToTarget();
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
	}
}
