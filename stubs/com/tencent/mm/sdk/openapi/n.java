/*
 * Stand-in for the WeChat open SDK (not served under the names the code uses): it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Makes the API object. */
public class n {
	public static e a(Context context, String appId, boolean checkSignature) {
		return new e(context);
	}
}
