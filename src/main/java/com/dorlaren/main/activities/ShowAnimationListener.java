package com.dorlaren.main.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * The recommend panel pops up: it shows in place of the empty view.
 */
class ShowAnimationListener implements Animation.AnimationListener {
	final CustomActivity activity;

	ShowAnimationListener(CustomActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
		activity.recommendView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
