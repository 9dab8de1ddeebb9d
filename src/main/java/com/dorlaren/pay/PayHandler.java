/*
 * Runs the payment flow on one Handler and picks a step by message code. Init, billing and query
 * results come from PurchaseCallback; codes 401 and 402 are expected to carry an OrderResponse. A
 * created order goes to the purchase SDK with the activity-bound callback. A billing result with
 * trade data is reported through ActivityUtils with the shared handler as target. Progress dialog,
 * map keys and course all live in the shared PaymentManager.
 */
package com.dorlaren.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorlaren.download.Logger;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.main.activities.ChaptersActivity;
import com.dorlaren.main.activities.CourseActivity_New;
import com.dorlaren.main.activities.CourseDetailActivity;
import com.dorlaren.main.activities.DialogUtil;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.OrderResponse;

import java.util.HashMap;

class PayHandler extends Handler {
	
	final PaymentManager payment;
	Activity activity;
	
	/**
	 * PaymentManager's constructor uses this one, so activity stays null until BuyClickListener
	 * installs a handler built with the two-argument form.
	 */
	public PayHandler(PaymentManager payment) {
		this.payment = payment;
	}

	public PayHandler(PaymentManager payment, Activity activity) {
		this.payment = payment;
		this.activity = activity;
	}

	/**
	 * These are instance fields, but they are final with constant initializers, so they are valid
	 * case labels in handleMessage.
	 */
	public final int MSG_INIT_DONE = 10000;
	public final int MSG_PAY_RESULT = 10001;
	public final int MSG_QUERY_DONE = 10002;
	public final int MSG_ORDER = 10003;
	
	void createOrder(Object reply) {
		DialogUtil.dismissProgress(payment.progressDialog);
		if (reply instanceof OrderResponse) {
			String destcp = ((OrderResponse) reply).orderId;
			String paycode = payment.app.course.mmInfo.payCode;
			// TextUtils.isEmpty treats null and "" alike, so either one falls back to the
			// course-level payCode.
			if (TextUtils.isEmpty(paycode)) {
				paycode = payment.app.course.payCode;
			}
			// The quantity is 1 and the server order id is passed with the callback; billing
			// results come back on payment.listener.
			payment.purchase.order(activity, paycode, 1, destcp, payment.listener);
		}
		else {
			ToastUtils.show("创建移动支付订单失败");
		}
	}
	
	void onPaySuccess(Object reply) {
		DialogUtil.dismissProgress(payment.progressDialog);
		if (reply instanceof OrderResponse) {
			// Each matching course screen is told of the purchase; other activities, null
			// included, fail every instanceof and are skipped.
			if (activity instanceof ChaptersActivity) {
				((ChaptersActivity) activity).markCoursePurchased();
			}
			if (activity instanceof CourseActivity_New) {
				((CourseActivity_New) activity).onPurchaseDone();
			}
			if (activity instanceof CourseDetailActivity) {
				((CourseDetailActivity) activity).onPurchaseComplete();
			}
		}
		else {
			ToastUtils.show("支付失败");
		}
	}
	
	void onInitResult(Object reply) {
		// Only a TRUE payload marks the SDK ready; PurchaseCallback sends a null obj for other
		// init codes, so a failure changes nothing.
		if (reply instanceof Boolean && ((Boolean) reply)) {
			payment.initialized = true;
			Logger.logDebug(payment.tag, "移动MM支付初始化成功");
		}
	}
	
	/**
	 * 处理 onBillingFinish 返回的信息
	 * */
	void onBillingResult(Object reply) {
		// A String is the error text from onBillingFinish's default branch; the null obj sent for
		// code 401 matches neither branch and is ignored.
		if (reply instanceof String) {
			ToastUtils.show((String)reply);
		}
		else if (reply instanceof HashMap) {
			HashMap tradeInfo = (HashMap) reply;
			String orderId = "";
			// A missing key leaves an empty string, so reportPayment still gets all three fields.
			if (tradeInfo.containsKey(payment.orderIdKey)) {
				orderId = tradeInfo.get(payment.orderIdKey).toString();
			}
			String tradeId = "";
			if (tradeInfo.containsKey(payment.tradeIdKey)) {
				tradeId = tradeInfo.get(payment.tradeIdKey).toString();
			}
			String orderType = "";
			if (tradeInfo.containsKey(payment.orderTypeKey)) {
				orderType = tradeInfo.get(payment.orderTypeKey).toString();
			}
			// Only createOrder and onPaySuccess dismiss this dialog.
			payment.progressDialog = DialogUtil.showProgress(activity, "中国移动支付", "正在连接...", false, false);
			ActivityUtils.reportPayment(payment.handler, payment.app.course.id, orderId, tradeId, orderType);
		}
	}
	
	/**
	 * Query messages carry no payload and are ignored.
	 */
	void onQueryResult(Object reply) {
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			
		case MSG_INIT_DONE:
			onInitResult(msg.obj);
			break;
			
		case MSG_PAY_RESULT:
			onBillingResult(msg.obj);
			break;
			
		case MSG_QUERY_DONE:
			onQueryResult(msg.obj);
			break;
			
		case 402:
			onPaySuccess(msg.obj);
			break;
			
		case 401:
			createOrder(msg.obj);
			break;
			
		default:
			break;
		}
	}
}
