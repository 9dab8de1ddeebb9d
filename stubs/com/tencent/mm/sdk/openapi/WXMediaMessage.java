/*
 * Stand-in for the WeChat open SDK (not served under the names the code uses): it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public Object mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(Object mediaObject) {
		this.mediaObject = mediaObject;
	}
}
