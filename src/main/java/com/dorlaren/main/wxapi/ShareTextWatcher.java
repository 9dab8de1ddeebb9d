/*
 * Keeps the share screen's remaining-length counter current by recomputing it from the field's
 * full contents on every change; the before and after callbacks do nothing.
 */
package com.dorlaren.main.wxapi;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorlaren.download.StringUtils;

class ShareTextWatcher implements TextWatcher {
	final ShareThirdActivity activity;

	ShareTextWatcher(ShareThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String number = null;
		// Weibo (0) counts down from maxTextLength and Qzone (1) from 40, so 45 units typed for
		// Qzone shows -5. Any other type leaves number null for the counter.
		switch (activity.shareType) {
		case 0:
			int len = activity.maxTextLength
					- StringUtils.getLength(activity.inputField.getText().toString());
			number = String.valueOf(len);
			break;
		case 1:
			len = 40
					- StringUtils.getLength(activity.inputField.getText().toString());
			number = String.valueOf(len);
			break;
		}
		activity.counterView.setText(number);
	}
}
