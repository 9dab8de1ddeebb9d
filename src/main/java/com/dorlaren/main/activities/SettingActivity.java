/*
 * Settings screen with three rows: auto-download, push messages and cache clearing. The check
 * boxes only hold the choice while the screen is open; onDestroy saves auto-download and starts or
 * stops push to match the box. Clearing asks for confirmation through SettingDialogClick.
 * clearCache shows a progress dialog and starts the clear with the activity handler, and message
 * 111 closes it with a toast.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.PackageUtils;
import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.views.PromptPanel;

public class SettingActivity extends AbstractActivity {

	/**
	 * Push state read in initViews; onDestroy compares the box against it, so push is started or
	 * stopped only when the choice changed.
	 */
	private boolean pushEnabled;

	/**
	 * Made once in onCreate; clearCache shows it and message 111 dismisses it.
	 */
	private ProgressDialog clearProgressDialog;
	private CheckBox autoDownloadCheck;
	private CheckBox pushCheck;

	/**
	 * Reference-layout sizes, rescaled by scaleDimensions before initViews applies them.
	 */
	int itemWidth = 640;
	int itemHeight = 90;
	int textSize = 30;
	int textLeftMargin = 30;
	int checkBoxLeft = 76;
	int checkBoxSize = 46;

	private final String TAG = getClass().getName();

	private void saveAutoDownload(boolean toValue) {
		ChannelUtils.setAutoDownload(toValue);
	}

	private boolean loadAutoDownload() {
		return ChannelUtils.isAutoDownload();
	}

	protected void scaleDimensions() {
		itemWidth = ViewBitmapUtils.scaleWidth(itemWidth);
		itemHeight = ViewBitmapUtils.scaleWidth(itemHeight);
		textSize = ViewBitmapUtils.scaleWidth(textSize);
		textLeftMargin = ViewBitmapUtils.scaleWidth(textLeftMargin);
		checkBoxLeft = ViewBitmapUtils.scaleWidth(checkBoxLeft);
		checkBoxSize = ViewBitmapUtils.scaleWidth(checkBoxSize);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Dismisses the clear-cache progress dialog and shows a short toast.
		case 111:
			clearProgressDialog.dismiss();
			Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	protected void initViews() {

		new PromptPanel(this,"设置",R.drawable.btn_back,0);

		findViewById(R.id.layout_left).setOnClickListener(this);
		findViewById(R.id.layout_right).setOnClickListener(this);
		

		// 自动下载
		RelativeLayout autoDownloadLayout = (RelativeLayout) findViewById(R.id.SettingAutoDownload);
		ViewBitmapUtils.setViewSize(autoDownloadLayout, itemWidth, itemHeight);
		autoDownloadLayout.setOnClickListener(this);

		TextView autoDownloadText = (TextView) autoDownloadLayout
				.findViewById(R.id.setting_item_autodownload_text);
		ViewBitmapUtils.setTextSizePx(autoDownloadText, textSize);
		ViewBitmapUtils.setViewMargins(autoDownloadText, textLeftMargin, 0, 0,
				0);
		autoDownloadText.setTextColor(this.getResources().getColor(
				R.color.textcolor_setting));

		autoDownloadCheck = (CheckBox) findViewById(R.id.SettingCheckBoxAutoDownload);
		// The box starts from the stored auto-download flag.
		autoDownloadCheck.setChecked(loadAutoDownload());
		// checkBoxLeft is used as the box width and checkBoxSize as its height.
		ViewBitmapUtils.setViewSize(autoDownloadCheck, checkBoxLeft,
				checkBoxSize);

		// 推送消息
		RelativeLayout pushLayout = (RelativeLayout) findViewById(R.id.SettingPush);
		ViewBitmapUtils.setViewSize(pushLayout, itemWidth, itemHeight);
		pushLayout.setOnClickListener(this);

		TextView pushText = (TextView) pushLayout
				.findViewById(R.id.setting_item_push_text);
		ViewBitmapUtils.setTextSizePx(pushText, textSize);
		ViewBitmapUtils.setViewMargins(pushText, textLeftMargin, 0, 0, 0);
		pushText.setTextColor(this.getResources().getColor(
				R.color.textcolor_setting));

		pushCheck = (CheckBox) findViewById(R.id.SettingPushCheckBox);
		// Push state comes from the push SDK, not from a stored preference.
		pushEnabled = PushManager.isPushEnabled(this);
		Logger.logInfo(this.TAG, "enable -->:" + pushEnabled);
		pushCheck.setChecked(pushEnabled);
		ViewBitmapUtils.setViewSize(pushCheck, checkBoxLeft, checkBoxSize);

		// 清除缓存
		RelativeLayout clearCacheLayout = (RelativeLayout) findViewById(R.id.SettingClearCache);
		ViewBitmapUtils.setViewSize(clearCacheLayout, itemWidth, itemHeight);
		clearCacheLayout.setOnClickListener(this);
		TextView clearCacheText = (TextView) clearCacheLayout
				.findViewById(R.id.setting_item_clear_text);
		ViewBitmapUtils.setTextSizePx(clearCacheText, textSize);
		ViewBitmapUtils.setViewMargins(clearCacheText, textLeftMargin, 0, 0, 0);
		clearCacheText.setTextColor(this.getResources().getColor(
				R.color.textcolor_setting));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			Logger.logInfo(TAG, "layout_left clicked");
			break;
		case R.id.txt_title:
			finish();
			break;
		case R.id.layout_right:
			Logger.logInfo(TAG, "layout_right clicked");
			break;
		case R.id.SettingClearCache:
			showClearCacheDialog();
			break;
		// A tap on the row toggles its box.
		case R.id.SettingAutoDownload:
			autoDownloadCheck.toggle();
			break;
		case R.id.SettingPush:
			pushCheck.toggle();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the positive button acts; the negative one just closes the dialog.
	 */
	private void showClearCacheDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage("清除后再次收听需要重新加载音乐文件，确定清除？")
				.setPositiveButton("确定", new SettingDialogClick(this))
				.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * Shows the progress dialog, then starts the clear with the inherited handler; handleMessage
	 * closes the dialog on 111.
	 */
	final void clearCache() {
		clearProgressDialog.show();
		ActivityUtils.clearCache(handler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);

		// Created before initViews, so it exists by the time a clear is confirmed.
		clearProgressDialog = new ProgressDialog(this);

		scaleDimensions();
		initViews();
	}

	/**
	 * Settings take effect here, not when a box changes. Example: push was off and the box is
	 * checked, so startWork runs with the api_key meta-data; push was on and the box is unchecked,
	 * so stopWork runs; an unchanged box does nothing.
	 */
	@Override
	protected void onDestroy() {
		saveAutoDownload(this.autoDownloadCheck.isChecked());

		if (pushCheck.isChecked()) {
			if (!pushEnabled)
				PushManager.startWork(this, 0,
						PackageUtils.getMetaDataString(this, "api_key"));
		} else {
			if (pushEnabled)
				PushManager.stopWork(this);
		}
		super.onDestroy();
	}
}
