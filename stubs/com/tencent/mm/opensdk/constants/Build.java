/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served only as an
 * AAR that this Maven build cannot put on its class path), under the SDK's own names: it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.opensdk.constants;

public final class Build {
	/** The first WeChat API version that shares to the timeline. */
	public static final int TIMELINE_SUPPORTED_SDK_INT = 553779201;
}
