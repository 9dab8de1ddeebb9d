/*
 * Stand-in for the China Mobile MM billing SDK (billing cannot be had here). It initialises
 * at once and every order ends unpaid, unless a test itself calls answerPaid(true).
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	/** The user did not pay. */
	public static final int BILL_CANCEL_FAIL = 402;

	private static Purchase instance;
	private static boolean paid;
	private final Handler main = new Handler(Looper.getMainLooper());
	private int orders;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: whether the next orders are paid. */
	public static void answerPaid(boolean value) {
		paid = value;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void setTimeout(int connect, int read) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String payCode, int count, final String orderId,
			final OnPurchaseListener listener) {
		final HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", orderId);
		result.put("Paycode", payCode);
		result.put("TradeID", "T" + (++orders));
		result.put("OrderType", "1");
		main.post(new Runnable() {
			public void run() {
				if (paid) {
					listener.onBillingFinish(ORDER_OK, result);
				} else {
					listener.onBillingFinish(BILL_CANCEL_FAIL, null);
				}
			}
		});
	}
}
