/*
 * Stand-in for the Alipay payment itself (its SDK cannot be had here): every payment ends
 * unpaid, unless a test itself calls answerPaid(true); a paid one gives a trade number.
 */
package com.dorlaren.alipay;

public class AlipayPayment {
	private static boolean paid;
	private static int trades;

	/** For tests only: whether the next payments succeed. */
	public static void answerPaid(boolean value) {
		paid = value;
	}

	/** Pays the order: its trade number, or null when unpaid. */
	static synchronized String pay(String orderId) {
		return paid ? "A" + (++trades) : null;
	}
}
