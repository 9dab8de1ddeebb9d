package com.dorlaren.main.activities;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One theme item of the course screen.
 */
class ThemeViewHolder {
	final CourseActivity activity;
	ImageView coverView;
	TextView titleView;
	TextView priceView;

	ThemeViewHolder(CourseActivity activity) {
		this.activity = activity;
	}
}
