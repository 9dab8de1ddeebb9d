/*
 * Stand-in for the Alipay payment screen (billing cannot be had here): it finishes without
 * RESULT_OK, so the course stays unpaid, unless a test itself calls answerPaid(true).
 */
package com.dorlaren.alipay;

import android.app.Activity;
import android.os.Bundle;

public class AlipayActivity extends Activity {
	private static boolean paid;

	/** For tests only: whether the next payments succeed. */
	public static void answerPaid(boolean value) {
		paid = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(paid ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
