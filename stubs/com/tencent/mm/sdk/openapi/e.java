/*
 * Stand-in for the WeChat open SDK (not served under the names the code uses): it reports
 * WeChat installed, records each request sent, and answers it by starting the app's
 * wxapi.WXEntryActivity with the reply, as WeChat does.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The API: register, handle what WeChat hands back, send. */
public class e {
	/** Every request sent, oldest first. */
	public static final List<j> sent = new ArrayList<j>();
	private final Context context;

	e(Context context) {
		this.context = context;
	}

	public boolean a(String appId) {
		return true;
	}

	/** Installed. */
	public boolean a() {
		return true;
	}

	/** Supports the timeline. */
	public int b() {
		return 553779201;
	}

	public boolean a(j req) {
		sent.add(req);
		Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtra("_wxapi_errcode", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/** Hands a reply carried by the intent to the handler. */
	public boolean a(Intent intent, f handler) {
		if (intent == null || !intent.hasExtra("_wxapi_errcode")) {
			return false;
		}
		b resp = new b();
		resp.a = intent.getIntExtra("_wxapi_errcode", 0);
		handler.a(resp);
		return true;
	}
}
