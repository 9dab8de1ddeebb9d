package com.dorlaren.main.activities;

import android.app.Activity;
import android.widget.TextView;

import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.download.ViewBitmapUtils;

import java.util.Map;

class MoreFeedbackListener implements com.umeng.fb.c.b {
    final MoreActivity activity;

    MoreFeedbackListener(MoreActivity activity) {
        this.activity = activity;
    }

    public void a(Activity activity) {
    	// Error code -1001 shows a toast. Any other code logs the "sendidea" event instead.
    	int errorCode = ErrorCodeProvider.getErrorCode();
    	if(-1001 == errorCode){
    		ToastUtils.show(2131296280);
    	}
    	else {
    		EventLogger.logEvent(activity, "sendidea");
    	}
    }

	@SuppressWarnings({ "rawtypes" })
	public void a(Activity activity, Map convMap, Map feedbackMap) {
		// The parameter shadows the field, so the view is found in the passed activity while the
		// margins come from this.activity.
		TextView textView = (TextView) activity.findViewById(2131099950);
		ViewBitmapUtils
			.setViewSize(textView,
				this.activity.rowMarginY,
				this.activity.rowMarginZ);
	    textView.setText(null);
	}
}
