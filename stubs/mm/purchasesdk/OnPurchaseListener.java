/*
 * Stand-in for the China Mobile MM billing SDK (billing cannot be had here). It initialises
 * at once and every order ends unpaid, unless a test itself calls answerPaid(true).
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);

	void onUnsubscribeFinish(int code);
}
