/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android, served only as an
 * AAR that this Maven build cannot put on its class path), under the SDK's own names: it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.opensdk.modelbase;

/** A reply from WeChat: errCode is one of ErrCode. */
public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
		int ERR_UNSUPPORT = -5;
	}

	public int errCode;
}
