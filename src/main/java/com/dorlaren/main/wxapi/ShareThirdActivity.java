/*
 * Text composer for sharing to Weibo or Qzone, with the target chosen by the "Third" intent extra.
 * onCreate sets the layout, scales the design sizes, and sizes the views. Each onResume rereads
 * the share type, picks the title and the send label from whether the matching session is valid,
 * and attaches the counter watcher. Sending checks the length against that target's limit, then
 * either shows a toast or hands off to ActivityUtils with shareHandler, whose messages drive
 * progressDialog and may close the screen. The package-visible fields are the ones
 * ShareTextWatcher and ShareHandler read or write.
 */
package com.dorlaren.main.wxapi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.download.EventLogger;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.AbstractActivity;
import com.dorlaren.main.service.ServiceManager;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.login.LoginHelper;
import com.dorlaren.main.login.SessionHelper;

@SuppressLint("HandlerLeak")
public class ShareThirdActivity extends AbstractActivity implements
		View.OnClickListener {
	protected void initData() {

	}

	/**
	 * Built while the activity object is constructed, so App.getInstance() must already work at
	 * that point. It is appended to every Weibo post.
	 */
	private final String signature = App.getInstance().getString(R.string.signature_line1)
			+App.getInstance().getString(R.string.signature_line2);
	
	/**
	 * The room left for the user's text once the signature is counted, measured with
	 * StringUtils.getLength. If the signature measured 20, this limit would be 120.
	 */
	final int maxTextLength = 140 - StringUtils.getLength(signature);
	/**
	 * ShareTextWatcher uses its own literal 40 for Qzone, so changing this limit alone would make
	 * the counter disagree with the send check.
	 */
	private final int qzoneMaxLength = 40;

	int topInset = 4;
	int sideInset = 4;

	int panelWidth = 640;
	int panelHeight = 88;
	int cancelWidth = 88;
	int cancelHeight = 88;
	int sendWidth = 135;
	int sendHeight = 88;
	int sendTextSize = 32;
	int titleTextSize = 34;

	int layoutTopMargin = 21;
	int imageWidth = 226;
	int imageHeight = 284;
	int imageRightMargin = 16;
	int inputWidth = 376;
	int inputHeight = 284;
	int inputTextSize = 24;

	int counterBoxWidth = 91;
	int counterBoxHeight = 39;
	int counterTextSize = 26;
	int counterWidth = 231;
	int counterTopMargin = 13;

	/**
	 * Each field is replaced with the scaled value of its current value, so this must run once and
	 * before initViews reads the sizes. layoutTopMargin and inputTextSize go through scaleHeight,
	 * and the rest through scaleWidth.
	 */
	void applyScaling() {
		topInset = ViewBitmapUtils.scaleWidth(topInset);
		sideInset = ViewBitmapUtils.scaleWidth(sideInset);

		panelWidth = ViewBitmapUtils.scaleWidth(panelWidth);
		panelHeight = ViewBitmapUtils.scaleWidth(panelHeight);
		cancelWidth = ViewBitmapUtils.scaleWidth(cancelWidth);
		cancelHeight = ViewBitmapUtils.scaleWidth(cancelHeight);
		sendWidth = ViewBitmapUtils.scaleWidth(sendWidth);
		sendHeight = ViewBitmapUtils.scaleWidth(sendHeight);
		sendTextSize = ViewBitmapUtils.scaleWidth(sendTextSize);
		titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);

		layoutTopMargin = ViewBitmapUtils.scaleHeight(layoutTopMargin);
		imageWidth = ViewBitmapUtils.scaleWidth(imageWidth);
		imageHeight = ViewBitmapUtils.scaleWidth(imageHeight);
		imageRightMargin = ViewBitmapUtils.scaleWidth(imageRightMargin);
		inputWidth = ViewBitmapUtils.scaleWidth(inputWidth);
		inputHeight = ViewBitmapUtils.scaleWidth(inputHeight);
		inputTextSize = ViewBitmapUtils.scaleHeight(inputTextSize);

		counterBoxWidth = ViewBitmapUtils.scaleWidth(counterBoxWidth);
		counterBoxHeight = ViewBitmapUtils.scaleWidth(counterBoxHeight);
		counterTextSize = ViewBitmapUtils.scaleWidth(counterTextSize);
		counterWidth = ViewBitmapUtils.scaleWidth(counterWidth);
		counterTopMargin = ViewBitmapUtils.scaleWidth(counterTopMargin);
	}

	protected void initViews() {
		Resources res = getResources();

		LinearLayout root = (LinearLayout) findViewById(R.id.root);
		Drawable background = ViewBitmapUtils.getTiledDrawable(bitmapCache,
				res, R.drawable.tab_bg, topInset, sideInset);
		root.setBackgroundDrawable(background);

		titleView = (TextView) findViewById(R.id.panel_title);
		Drawable compactPanel = ViewBitmapUtils.getCachedDrawable(
				bitmapCache, res, R.drawable.bg_longpanel, panelWidth,
				panelHeight);
		titleView.setBackgroundDrawable(compactPanel);
		ViewBitmapUtils.setViewSize(titleView, panelWidth, panelHeight);
		ViewBitmapUtils.setTextSizePx(titleView, titleTextSize);

		Button cancel = (Button) findViewById(R.id.cancel_btn);
		ViewBitmapUtils.setViewSize(cancel, cancelWidth, cancelHeight);

		sendButton = (Button) findViewById(R.id.send_btn);
		ViewBitmapUtils.setViewSize(sendButton, sendWidth, sendHeight);
		ViewBitmapUtils.setTextSizePx(sendButton, sendTextSize);

		LinearLayout container = (LinearLayout) findViewById(R.id.container);
		ViewBitmapUtils.setViewMargins(container, 0, layoutTopMargin, 0, 0);
		Bitmap appIcon = ViewBitmapUtils.getCachedBitmap(bitmapCache, res,
				R.drawable.activity_share_img_logo, imageWidth, imageHeight);
		ImageView icon = (ImageView) findViewById(R.id.app_icon);
		icon.setImageBitmap(appIcon);
		ViewBitmapUtils.setViewSize(icon, imageWidth, imageHeight);
		ViewBitmapUtils
				.setViewMargins(icon, 0, 0, imageRightMargin, 0);

		Drawable inputDrawable = ViewBitmapUtils.getCachedDrawable(bitmapCache,
				res, R.drawable.bg_inputfield, inputWidth, inputHeight);
		inputField = (EditText) findViewById(R.id.share_input);
		inputField.setBackgroundDrawable(inputDrawable);
		ViewBitmapUtils.setViewSize(inputField, inputWidth, inputHeight);
		ViewBitmapUtils.setTextSizePx(inputField, inputTextSize);

		Drawable counterBackground = ViewBitmapUtils.getCachedDrawable(
				bitmapCache, res, R.drawable.bg_share_counter, counterBoxWidth,
				counterBoxHeight);
		counterView = (TextView) findViewById(R.id.share_submit);
		counterView.setBackgroundDrawable(counterBackground);
		ViewBitmapUtils.setViewSize(counterView, counterBoxWidth,
				counterBoxHeight);
		ViewBitmapUtils.setViewMargins(counterView, 0, counterWidth,
				counterTopMargin, 0);
		ViewBitmapUtils.setTextSizePx(counterView, counterTextSize);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share3rd_layout);
		initData();
		// setContentView must come first so the lookups in initViews find views, and applyScaling
		// must precede initViews so the views get scaled sizes.
		applyScaling();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The share type is read before setupInput so the watcher's first count uses the right
		// limit.
		refreshShareState();
		setupInput();
	}

	/**
	 * Set from the "Third" extra, and read by ShareTextWatcher, submitShare and onActivityResult.
	 */
	int shareType;

	private void refreshShareState() {
		int title = 0;
		int button = 0;

		// 0: Weibo, 1: Qzone
		shareType = getIntent().getIntExtra("Third", 0);
		switch (shareType) {
		case 0:
			title = R.string.share_weibo_title;
			// A valid saved Weibo token labels the send button share_status, and otherwise
			// tapback_title.
			button = LoginHelper.readAccessToken(this).isSessionValid() ? R.string.share_status
					: R.string.tapback_title;
			break;
		case 1:
			title = R.string.share_qzoom_title;
			// The Qzone helper is fetched and initialized with this activity on each resume.
			// submitShare and onActivityResult later use this same helper.
			ssoHelper = ServiceManager.getInstance();
			ssoHelper.init(this);
			button = ssoHelper.isSessionValid() ? R.string.share_status
					: R.string.tapback_title;
			break;
		}
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.black));
		sendButton.setText(button);
	}

	/**
	 * Each call attaches a watcher. Re-setting the field's own text fires onTextChanged, so the
	 * counter shows the current value at once, and the cursor is then moved to the end.
	 */
	private void setupInput() {
		inputField.addTextChangedListener(new ShareTextWatcher(this));
		String text = inputField.getText().toString();
		inputField.setText(text);
		inputField.setSelection(text.length());
	}

	EditText inputField;
	TextView counterView;
	private TextView titleView;
	private Button sendButton;

	private Handler shareHandler = new ShareHandler(this);
	ProgressDialog progressDialog;

	/**
	 * Over the limit, nothing is sent and a toast names the limit. For Weibo the signature is
	 * added only here at send time, which is why maxTextLength already subtracts it.
	 */
	private void submitShare() {
		String text = inputField.getText().toString();
		switch (shareType) {
		case 0:
			EventLogger.logEvent(this, "sendshareweibo");

			if (maxTextLength
					- StringUtils.getLength(inputField.getText().toString()) < 0) {
				ToastUtils.show(getString(R.string.max_text_length, maxTextLength));
			} else {
				ActivityUtils.shareWeibo(this, shareHandler, text + signature);
			}
			break;
		case 1:
			EventLogger.logEvent(this, "sendshareqzone");

			if (qzoneMaxLength
					- StringUtils.getLength(inputField.getText().toString()) < 0) {
				ToastUtils.show(getString(R.string.qzone_max_text_length,
						qzoneMaxLength));
			} else {
				ActivityUtils.shareQzone(shareHandler, ssoHelper);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are routed by shareType: Weibo results go to SessionHelper, and Qzone results go
		// to the helper stored by refreshShareState.
		switch (shareType) {
		case 0:
			SessionHelper.onActivityResult(requestCode, resultCode, data);
			break;
		case 1:
			ssoHelper.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private ServiceManager ssoHelper;

	@Override
	public void onClick(View v) {
		// Cancel closes without sending, and send goes through submitShare's length check.
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.send_btn:
			submitShare();
			break;
		}
	}
}
