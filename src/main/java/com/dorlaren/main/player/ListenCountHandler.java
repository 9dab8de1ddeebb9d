/*
 * Shows a full-screen overlay window that tells the listener how many times the current chapter
 * has been played, and the message's arg1 carries that count. On the first message the popup
 * layout is inflated and sized with scaled pixel values. Each message then adds the view to the
 * service's WindowManager and sets the text. The close button's PopupDismissListener removes the
 * view again.
 */
package com.dorlaren.main.player;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.R;

class ListenCountHandler extends Handler {
	final PlayerService service;
	/**
	 * Design-pixel sizes. The constructor replaces each one with its ViewBitmapUtils.scaleWidth
	 * result, heights and text sizes included, so all of them scale by the same factor.
	 */
	int frameWidth = 499;
	int frameHeight = 276;
	int buttonWidth = 72;
	int buttonHeight = 72;
	int titleTextSize = 38;
	int titleTopMargin = 30;
	int messageTextSize = 30;
	int messageTopPadding = 112;
	int messageSidePadding = 45;

	public ListenCountHandler(PlayerService service) {
		this.service = service;
		applyScale();
	}

	/**
	 * Overwrites the fields in place, so a second call would scale values that are already scaled.
	 */
	void applyScale() {
		frameWidth = ViewBitmapUtils.scaleWidth(frameWidth);
		frameHeight = ViewBitmapUtils.scaleWidth(frameHeight);
		buttonWidth = ViewBitmapUtils.scaleWidth(buttonWidth);
		buttonHeight = ViewBitmapUtils.scaleWidth(buttonHeight);
		titleTextSize = ViewBitmapUtils.scaleWidth(titleTextSize);
		titleTopMargin = ViewBitmapUtils.scaleWidth(titleTopMargin);
		messageTextSize = ViewBitmapUtils.scaleWidth(messageTextSize);
		messageTopPadding = ViewBitmapUtils.scaleWidth(messageTopPadding);
		messageSidePadding = ViewBitmapUtils.scaleWidth(messageSidePadding);
	}

	View popupView;
	LayoutParams layoutParams;
	Button closeButton;
	TextView messageView;

	@Override
	public void handleMessage(Message msg) {
		// Inflation and sizing happen once per handler. PlayerServiceBinder.next() builds a new
		// handler for every count message, so there this branch runs each time.
		if (null == popupView) {
			popupView = LayoutInflater.from(service).inflate(
					R.layout.popup_msg_layout, null);
			layoutParams = new LayoutParams();

			layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;

			layoutParams.format = PixelFormat.RGBA_8888;

			layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
					| LayoutParams.FLAG_NOT_TOUCH_MODAL;

			// 悬浮窗口铺满屏幕
			layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

			FrameLayout frameLayout = (FrameLayout) popupView
					.findViewById(R.id.frame_layout);
			ViewBitmapUtils.setViewSize(frameLayout, frameWidth, frameHeight);

			closeButton = (Button) popupView.findViewById(R.id.closeBtn);
			ViewBitmapUtils.setViewSize(closeButton, buttonWidth, buttonHeight);

			TextView titleTextView = (TextView) popupView
					.findViewById(R.id.titleTextView);
			ViewBitmapUtils.setTextSizePx(titleTextView, titleTextSize);
			ViewBitmapUtils.setViewMargins(titleTextView, 0, titleTopMargin, 0,
					0);

			messageView = (TextView) popupView.findViewById(R.id.message);
			ViewBitmapUtils.setTextSizePx(messageView, messageTextSize);
			ViewBitmapUtils.setViewMargins(messageView, messageSidePadding,
					messageTopPadding, messageSidePadding, 0);

		}
		// The view is added on every message, and the close button's listener is the path that
		// removes it.
		service.windowManager.addView(popupView, layoutParams);

		closeButton.setOnClickListener(new PopupDismissListener(this, popupView));
		int listenCount = msg.arg1;
		StringBuilder text = new StringBuilder();
		// Counts below 7 get an encouraging text, and counts of 7 or more suggest moving on to the
		// next section. For example, arg1 7 takes the else branch.
		if (listenCount < 7) {
			text.append("您已收听本小节").append(listenCount).append("次了，真是个勤奋的好宝宝。");
		} else {
			text.append("您已收听本小节").append(listenCount).append("次了，换下一小节继续收听吧。");
		}
		messageView.setText(text);
	}
}
