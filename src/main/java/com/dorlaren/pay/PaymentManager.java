/*
 * Holds the state shared by the payment classes and sets up the MM purchase SDK. getOrCreate keeps
 * one instance; its constructor sets the app credentials and timeouts and starts SDK init. Init
 * success arrives later through PurchaseCallback and PayHandler and sets initialized.
 * showPayDialog shows the course's buy dialog, and building the buy listener rebinds handler and
 * listener to the calling activity.
 */
package com.dorlaren.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.DialogUtil;

import mm.purchasesdk.Purchase;

public class PaymentManager {
	
	/**
	 * Only getOrCreate sets this, so getInstance returns null until that first call.
	 */
	private static PaymentManager instance;
	
	final String tag = "MMPay";
	
	/**
	 * PurchaseCallback sets this when billing finishes with code 401.
	 */
	public boolean subscribed = false;
	
	boolean initialized = false;
	
	final String appId = "YOUR_MM_APP_ID";
	final String appKey = "YOUR_MM_APP_KEY";
	
	/**
	 * Keys into the trade map passed on by onBillingFinish; PayHandler reads the order, trade and
	 * type keys.
	 */
	final String orderIdKey = "OrderId";
	final String paycodeKey = "Paycode";
	final String tradeIdKey = "TradeID";
	final String orderTypeKey = "OrderType";
	final String leftDayKey = "LeftDay";
	
	App app = App.getInstance();
	
	ProgressDialog progressDialog;
	
	PayHandler handler;
	PurchaseCallback listener;
	Purchase purchase;
	
	public static PaymentManager getInstance() {
		return instance;
	}

	/**
	 * The activity is used only on first creation; later calls return the existing instance
	 * unchanged.
	 */
	public static PaymentManager getOrCreate(Activity activity) {
		if (instance == null) {
			instance = new PaymentManager(activity);
		}
		return instance;
	}

	public PaymentManager(Activity activity) {
		this.handler = new PayHandler(this);
		this.listener = new PurchaseCallback(this);
		purchase = Purchase.getInstance();
		purchase.setAppInfo(appId, appKey);
		purchase.setTimeout(20000, 20000);
		purchase.init(activity, listener);
	}

	public void showPayDialog(Activity activity) {
		
		DialogInterface.OnClickListener buy = new BuyClickListener(this, activity);
		DialogInterface.OnClickListener cancel = new CancelClickListener(this);
		
		DialogUtil.showBuyDialog(activity, app.course.description, buy, cancel, new EmptyCancelListener(this));
		
		// The redownload alert opens over the buy dialog only when the stored error code is -1001.
		if (-1001 == ErrorCodeProvider.getErrorCode()) {
			String title = activity.getString(R.string.downloaderror);
			String message = activity.getString(R.string.redownloadfailed);
			String positive = activity.getString(R.string.redownload);
			String negative = activity.getString(R.string.dialogcancel);
			DialogInterface.OnClickListener startRedownload = new StartActivityClickListener(this, activity);
			DialogInterface.OnClickListener dismiss = new DismissClickListener(this);
			DialogUtil.showAlert(activity, title, message, positive, negative, startRedownload, dismiss);
		}
		
	}
	

	public boolean isInitialized() {
		return initialized;
	}
}
