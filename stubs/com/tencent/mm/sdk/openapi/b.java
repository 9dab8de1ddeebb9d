/*
 * Stand-in for the WeChat open SDK (not served under the names the code uses): it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.sdk.openapi;

/** A reply from WeChat: a is its error code, 0 for success. */
public class b {
	public int a;
}
