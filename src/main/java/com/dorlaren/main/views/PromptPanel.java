/*
 * Builds a banner inside an activity's existing layout, made of a scaled background, a title, and
 * an optional icon button on each side. The right icon can instead be an animation that follows
 * whether the app's player is playing. Both constructors store their inputs and then call
 * scaleDimensions before initViews, so every size is scaled before any view is sized with it. The
 * views and the animation are kept in fields so that setMessage and toggleAnimation can change
 * them later.
 */
package com.dorlaren.main.views;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.download.ViewBitmapUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.AbstractActivity;

public class PromptPanel {
	AbstractActivity activity;
	String message;
	int leftIcon;
	int rightIcon;
	boolean animated;
	FrameLayout panel;
	TextView title;
	/**
	 * Non-null only when the panel was built as animated with a non-zero right icon, and
	 * toggleAnimation checks this.
	 */
	private AnimationDrawable animation;

	/**
	 * These are design-size values, and scaleDimensions overwrites each one with its scaled value.
	 */
	int panelWidth = 640;
	int panelHeight = 88;
	int rowWidth = 150;
	int rowHeight = 88;
	int iconWidth = 88;
	int iconHeight = 88;
	int buttonWidth = 88;
	int buttonHeight = 88;
	int animButtonWidth = 88;
	int animButtonHeight = 88;
	int titleTextSize = 34;

	/**
	 * Leaves animated false, so a right icon is always drawn as a static button background.
	 */
	public PromptPanel(AbstractActivity activity, String message,
			int leftIcon, int rightIcon) {
		this.activity = activity;
		this.message = message;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		scaleDimensions();
		initViews();
	}

	public PromptPanel(AbstractActivity activity, String message,
			int leftIcon, int rightIcon, boolean animated) {
		this.activity = activity;
		this.message = message;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.animated = animated;
		scaleDimensions();
		initViews();
	}

	/**
	 * Each field is replaced by the scaled result of its own current value, so a second call would
	 * scale numbers that are already scaled. The title text size and the animated button's size go
	 * through scaleHeight, while the rest go through scaleWidth.
	 */
	public void scaleDimensions() {
		panelWidth = ViewBitmapUtils.scaleWidth(panelWidth);
		panelHeight = ViewBitmapUtils.scaleWidth(panelHeight);
		rowWidth = ViewBitmapUtils.scaleWidth(rowWidth);
		rowHeight = ViewBitmapUtils.scaleWidth(rowHeight);
		iconWidth = ViewBitmapUtils.scaleWidth(iconWidth);
		iconHeight = ViewBitmapUtils.scaleWidth(iconHeight);
		buttonWidth = ViewBitmapUtils.scaleWidth(buttonWidth);
		buttonHeight = ViewBitmapUtils.scaleWidth(buttonHeight);
		titleTextSize = ViewBitmapUtils.scaleHeight(titleTextSize);
		animButtonWidth = ViewBitmapUtils.scaleHeight(animButtonWidth);
		animButtonHeight = ViewBitmapUtils.scaleHeight(animButtonHeight);
	}

	/**
	 * Relies on initViews having found the title, which both constructors ensure.
	 */
	public void setMessage(String message) {
		this.message = message;
		title.setText(message);
	}

	/**
	 * Starts the animation when a player exists and reports playing, and stops it otherwise. A
	 * RemoteException from isPlaying is printed and leaves the animation as it was. A panel
	 * without an animation ignores the call.
	 */
	public void toggleAnimation() {
		if (animation != null) {
			try {
				if (App.getInstance().getPlayer() != null && App.getInstance().getPlayer().isPlaying()) {
					animation.start();
				} else {
					animation.stop();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void initViews() {
		Resources res = activity.getResources();

		// The activity's content view must already include the promptPanel layout, or this lookup
		// yields null and the calls after it fail.
		panel = (FrameLayout) activity.findViewById(R.id.promptPanel);
		Drawable bgDrawable = ViewBitmapUtils.getCachedDrawable(
				activity.bitmapCache, res, R.drawable.bg_longpanel, panelWidth,
				panelHeight);
		panel.setBackgroundDrawable(bgDrawable);
		ViewBitmapUtils.setViewSize(panel, panelWidth, panelHeight);

		title = (TextView) panel.findViewById(R.id.panel_title);
		title.setText(message);
		ViewBitmapUtils.setTextSizePx(title, titleTextSize);

		LinearLayout leftIconLayout = (LinearLayout) panel
				.findViewById(R.id.left_row);
		LinearLayout rightIconLayout = (LinearLayout) panel
				.findViewById(R.id.right_row);
		ViewBitmapUtils.setViewSize(leftIconLayout, rowWidth, rowHeight);
		ViewBitmapUtils.setViewSize(rightIconLayout, rowWidth, rowHeight);


		Button leftIconView = (Button) panel
				.findViewById(R.id.left_icon);
		// A resource id of 0 means no icon, so the button is set to GONE and takes no space.
		if (leftIcon == 0) {
			leftIconView.setVisibility(View.GONE);
		} else {
			leftIconView.setBackgroundDrawable(res.getDrawable(leftIcon));
			ViewBitmapUtils.setViewSize(leftIconView, iconWidth,
					iconHeight);
		}

		Button rightIconView = (Button) panel
				.findViewById(R.id.right_icon);
		if (rightIcon == 0) {
			rightIconView.setVisibility(View.GONE);
		} else if (animated) {
			// The cast needs the right icon resource to be an animation drawable, and any other
			// drawable throws ClassCastException here.
			animation = (AnimationDrawable) res.getDrawable(rightIcon);
			rightIconView.setBackgroundDrawable(animation);
			ViewBitmapUtils.setViewSize(rightIconView,
					animButtonWidth, animButtonHeight);
		} else {
			rightIconView.setBackgroundDrawable(res
					.getDrawable(rightIcon));
			ViewBitmapUtils.setViewSize(rightIconView,
					buttonWidth, buttonHeight);
		}
	}
}
