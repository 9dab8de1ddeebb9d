/*
 * Callback object MoreActivity hands to the feedback library. The one-argument method shows a
 * no-connection toast when ErrorCodeProvider reports -1001, and otherwise logs a "sendidea" event.
 * The three-argument method resizes the feedback screen's back button using MoreActivity's row
 * margins and clears its text.
 */
package com.dorlaren.main.activities;

import android.app.Activity;
import android.widget.TextView;

import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.R;

import java.util.Map;

class MoreFeedbackListener implements com.umeng.fb.c.b {
    final MoreActivity activity;

    MoreFeedbackListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void a(Activity activity) {
    	int errorCode = ErrorCodeProvider.getErrorCode();
    	if(-1001 == errorCode){
    		ToastUtils.show(R.string.net_not_connection_error);
    	}
    	else {
    		EventLogger.logEvent(activity, "sendidea");
    	}
    }

	@SuppressWarnings({ "rawtypes" })
	public void a(Activity activity, Map convMap, Map feedbackMap) {
		// The button is looked up in the passed activity. That parameter shadows the field, so
		// this.activity is needed to reach MoreActivity's margins.
		TextView textView = (TextView) activity.findViewById(R.id.umeng_fb_goback_btn);
		ViewBitmapUtils
			.setViewSize(textView,
				this.activity.rowMarginY,
				this.activity.rowMarginZ);
	    textView.setText(null);
	}
}
