/*
 * Stand-in for the WeChat open SDK (not served under the names the code uses): it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.sdk.openapi;

/** A message sent to WeChat: a transaction, b the message, c_3 the scene (0 chat, 1 timeline). */
public class j extends a {
	public String a;
	public WXMediaMessage b;
	public int c_3;
}
