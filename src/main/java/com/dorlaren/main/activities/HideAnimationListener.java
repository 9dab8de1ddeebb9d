package com.dorlaren.main.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * The recommend panel shrinks away, and is gone once the animation ends.
 */
class HideAnimationListener implements Animation.AnimationListener {
	final CustomActivity activity;

	HideAnimationListener(CustomActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		activity.recommendView.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
